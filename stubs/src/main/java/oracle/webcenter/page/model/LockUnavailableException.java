// Stand-in for the exception thrown for a page locked by another session.
package oracle.webcenter.page.model;

public class LockUnavailableException extends PageServiceException {
}
