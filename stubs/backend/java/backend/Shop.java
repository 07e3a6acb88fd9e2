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

    // back2 needs: the catalogue, coupons, cart, addresses, freight and reviews (Shop keeps them)
    public final java.util.List<Obj> reviews = new java.util.ArrayList<>();
    public void addReview(Obj review) { reviews.add(review.with("id", s.nextId())); }
    public Obj goods(String id) { return null; }
    public java.util.List<Obj> goodsList() { return new java.util.ArrayList<>(); }
    public java.util.List<Obj> categories() { return new java.util.ArrayList<>(); }
    public Obj sku(String id) { return null; }
    public double price(Obj goods) { return 0; }
    public String salePrice(Obj goods) { return money(price(goods)); }
    public boolean changeStock(String skuId, int delta) { return true; }
    public Obj freight(String goodsId, Obj address) { return Obj.of("expressType", 3, "freightType", 0, "freight", 0.0); }
    public Obj coupon(String couponId) { return null; }
    public boolean applies(Obj coupon, Obj goods) { return false; }
    public double discount(Obj coupon, java.util.List<Obj> lines) { return 0; }
    public java.util.List<Obj> memberCoupons(String memberId, int status) { return new java.util.ArrayList<>(); }
    public java.util.List<Obj> claimableCoupons(Obj goods) { return new java.util.ArrayList<>(); }
    public Obj held(String memberId, String couponId) { return null; }
    public void useCoupon(String memberCouponId, boolean used) { }
    public void removeCartLines(String memberId, java.util.List<String> ids) { }
    public Obj address(String memberId, String id) { return null; }
    public Obj defaultAddress(String memberId) { return null; }
}
