package resourceids;

/**
 * Four int constants in ascending order; stringLoC and stringLoD are consecutive. Like the other
 * holders, they are public and not final.
 */
public abstract class StringIds {
    public static int stringLoA = 2132082692;
    public static int stringLoB = 2132083274;
    public static int stringLoC = 2132083286;
    public static int stringLoD = 2132083287;
}
