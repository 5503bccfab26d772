// Stands in for the runtime-permission helper library's answer (see PermissionRequest): granted when every
// permission asked for was granted.
package permissions;

public final class Result2 {
    private final boolean granted;

    public Result2(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isDenied() {
        return !granted;
    }

    public boolean isFailure() {
        return !granted;
    }
}
