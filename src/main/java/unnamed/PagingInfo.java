package unnamed;

/**
 * The paging info of a response object. None of its fields is read.
 */
public final class PagingInfo {
}
