/*
 * Supplies the one required camera permission; the getter returns the shared static array itself.
 */
package photoresult;

public abstract class CameraPermissions {

    private static final String[] requiredPermissions = {"android.permission.CAMERA"};

    public static final String[] getRequiredPermissions() {
        return requiredPermissions;
    }
}
