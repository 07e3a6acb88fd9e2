// Backend stand-in: (part of the backend's state and endpoints).
package backend;

public class Content extends Domain {
    Content(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
    }

    @Override
    void routes() {
    }
}
