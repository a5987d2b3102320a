/*
 * Checks the cold start: the remote config defaults and fetch attempts on App, the start on the
 * permissions screen, and the camera permission flow. A denial keeps the permissions screen, and a
 * grant navigates to the camera. The second test calls App.reportError with fetch failure messages
 * to show how retries are counted and capped.
 */
package com.soldatro.soldatro

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startShowsThePermissionsScreenAndMovesOnOnceTheCameraIsAllowed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val app = App.getInstance()
        // remote config: the defaults are read, and one fetch ran its course without a retry
        assertEquals("0,1,2,5,6,10", App.remoteConfig.getString("A_ORDER_STYLES"))
        assertEquals(9L, App.remoteConfig.getLong("ANDROID_FREE_PORTRAIT_LIMIT"))
        assertEquals(1, app.fetchAttempts)

        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        assertEquals(R.id.permissionsFragment, nav.currentDestination?.id)

        activity.findViewById<Button>(R.id.permissionsButton).performClick()
        val denied = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), denied.requestedPermissions)
        // The permission is not granted on the shadow here, so the denial result is consistent and
        // the app must stay put.
        activity.onRequestPermissionsResult(denied.requestCode, denied.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.permissionsFragment, nav.currentDestination?.id)

        activity.findViewById<Button>(R.id.permissionsButton).performClick()
        val granted = shadowOf(activity).lastRequestedPermission
        // The shadow grant makes permission checks report CAMERA as granted, matching the
        // PERMISSION_GRANTED result passed to the callback.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(granted.requestCode, granted.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cameraFragment, nav.currentDestination?.id)
    }

    @Test
    fun aFailedFetchIsRetriedUntilTheAttemptsRunOut() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val app = App.getInstance()
        // The first fetch failure raises the count from 1 to 2; two further retry failures reach
        // only 3, so the count stops once the attempts run out.
        App.reportError(app, IllegalStateException("offline"), "Remote config fetch failed")
        assertEquals(2, app.fetchAttempts)
        App.reportError(app, IllegalStateException("offline"), "Remote config fetch retry failed")
        App.reportError(app, IllegalStateException("offline"), "Remote config fetch retry failed")
        assertEquals(3, app.fetchAttempts)
    }
}
