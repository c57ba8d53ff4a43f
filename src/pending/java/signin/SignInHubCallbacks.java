/*
 * Links a SignInHubActivity to the a_3 callbacks. t creates a SignInHubClient over the activity
 * and the set b9.e_2.a. f finishes the activity after passing its G and H fields to setResult.
 */
package signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.Set;

public final class SignInHubCallbacks implements p5.a_2.a_3 {
    public final SignInHubActivity hub;

    public SignInHubCallbacks(SignInHubActivity hub) {
        this.hub = hub;
    }

    @Override
    public final q5.b_2 t() {
        SignInHubActivity hub = this.hub;
        Set clients = b9.e_2.a;
        // briefly takes the set's lock before passing it on
        synchronized (clients) {
        }
        return new SignInHubClient(hub, clients);
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f(Object obj) {
        SignInHubActivity hub = this.hub;
        // setResult runs before finish so the result is in place when the activity closes.
        hub.setResult(hub.G, hub.H);
        hub.finish();
    }
}
