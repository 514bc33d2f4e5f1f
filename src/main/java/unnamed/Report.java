package unnamed;

/**
 * A report that a dispatcher delivers.
 */
public class Report {
}
