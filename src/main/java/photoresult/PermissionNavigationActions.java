/*
 * Builds navigation directions that carry only the action id ViewIds.viewId02, with no arguments
 * attached.
 */
package photoresult;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.res.ViewIds;

public abstract class PermissionNavigationActions {

    public static NavDirections createNavigateAction() {
        return new ActionOnlyNavDirections(ViewIds.viewId02);
    }
}
