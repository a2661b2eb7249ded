/*
 * Exposes one shared sign-in client key, created once when the class loads.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {

  public static final SignInClientKey CLIENT_KEY = new SignInClientKey(0);

  static {
    new Scope("profile", 1);
    new Scope("email", 1);
  }
}
