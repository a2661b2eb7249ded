/*
 * One-method interface through which JavaScript text is handed to the presenter.
 */
package unnamed;

/** The presenter behind the activity's web view. */
public interface TvPresenter {
    void executeJavascript(String javascript);
}
