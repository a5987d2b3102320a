/*
 * Insets listener that returns whatever MainActivity.applyWindowInsets produces for the view and
 * insets, so that method decides how insets are consumed.
 */
package app.res;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.soldatro.soldatro.MainActivity;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return MainActivity.applyWindowInsets(view, insets);
    }
}
