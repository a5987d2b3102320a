/*
 * Implements BaseContextWrapper by handing each context to MainActivity.wrapBaseContext and
 * returning that result unchanged.
 */
package app.res;

import android.content.Context;

import com.soldatro.soldatro.MainActivity;

import contexts.BaseContextWrapper;

public final class ContextWrapperFactory implements BaseContextWrapper {
    @Override
    public final Context wrapContext(Context context) {
        return MainActivity.wrapBaseContext(context);
    }
}
