// Backend stand-in: (part of the backend's state and endpoints).
package backend;

public class Rewards extends Domain {
    Rewards(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
    }

    @Override
    void routes() {
    }
}
