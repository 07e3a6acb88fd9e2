// Backend stand-in: (part of the backend's state and endpoints).
package backend;

public class Shop extends Domain {
    Shop(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
    }

    @Override
    void routes() {
    }
}
