// Backend stand-in: (part of the backend's state and endpoints).
package backend;

public class Orders extends Domain {
    Orders(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
    }

    @Override
    void routes() {
    }

    // back1 needs: the member's orders with that status (getMemberInfo counters)
    public int countByStatus(String memberId, int status) { return 0; }

    // back1 needs: the member's open after-sales cases (getMemberInfo.afterOrderCount)
    public int openAfterSales(String memberId) { return 0; }

    // back1 needs: the member's orders paid at or after that time "yyyy-MM-dd HH:mm:ss" (sign-in make-up and reward-doubling tasks)
    public int paidOrdersSince(String memberId, String time) { return 0; }
}
