package unnamed;

/** Marks an activity that checks a permission request code before the request is made. */
public interface RequestCodeValidator {
}
