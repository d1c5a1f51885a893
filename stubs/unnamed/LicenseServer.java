// Stand-in for the licence server: it always refuses.
package unnamed;

public final class LicenseServer {
    public static boolean check(String packageName) {
        return false;
    }
}
