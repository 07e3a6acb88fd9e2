/*
 * Holds the root address of a shop service's HTTP API and the relative paths of its endpoints as
 * string constants, grouped by banner comments into home and login, member, points and sign-in,
 * feedback and posts, coupons, cart, addresses, goods and after-sale, video and collections,
 * orders, merchant, and blind boxes. Nothing here builds a request. A full endpoint address is
 * formed by writing one of the relative paths directly after BASE_URL1, for example BASE_URL1
 * followed by HOME gives the base path ending in cf/ and then api/home.
 */
package com.lanvelia.chenfu.http;

/**
 * Has no methods and no instance state, only public static final String fields with literal
 * initializers. Because of that, Java treats each one as a compile-time constant and copies its
 * value into any class that uses it. After a value here changes, every class that reads it must be
 * recompiled, or it keeps the old string.
 */
public class UrlConstant {

    /**
     * The only absolute address in the class; every other constant is a relative path. This value
     * ends with a slash and no relative path starts with one, so joining them gives exactly one
     * separator. Removing this trailing slash, or adding a leading slash to a path, would give a
     * missing or doubled separator. Every relative path begins with api/ except GETALLEXPRESS,
     * which begins with common/, so the base must stay the parent of both of those segments.
     */
    public final static String BASE_URL1 = "https://www.shop.example/cf/";


    /**
     * 首页轮播
     */
    public final static String HOME = "api/home";
    /**
     * 微信一键登录
     */
    public final static String APPWXONECLICKLOGIN = "api/member/appWxOneClickLogin";
    /**
     * 微信一键注册
     */
    public final static String APPWXONECLICKREGISTER = "api/member/appWxOneClickRegister";
    /**
     * 手机一键登录
     */
    public final static String APPPHONEONECLICKLOGIN = "api/member/appPhoneOneClickLogin";
    /**
     * 手机一键注册
     */
    public final static String APPPHONEONECLICKREGISTER = "api/member/appPhoneOneClickRegister";
    /**
     * 解绑微信
     */
    public final static String UNBINDWX = "api/member/unBindWx";
    /**
     * 首页分类列表
     */
    public final static String SELFLIST = "api/home/selfList";
    /**
     * Android如果服务上有新版本，返回应用更新内容
     */
    public final static String VERSION = "api/home/android/version";
    /**
     * 根据模板标记查询商品列表
     */
    public final static String HOMEGOODSLIST = "api/home/goodsList";


    /*************************************个人管理**************************************************/
    /**
     * 背景列表
     */
    public final static String BACKGROUNDLIST = "api/card/backgroundList";
    /**
     * 卡应用列表
     */
    public final static String CARDLIST = "api/card/cardList";
    /**
     * 修改背景已读
     */
    public final static String EDITBACKGROUNDID = "api/card/editBackgroundId";
    /**
     * 卡应用
     */
    public final static String CARDTOEDIT = "api/card/toEdit";
    /**
     * 添加卡应用
     */
    public final static String CARDADD = "api/card/add";
    /**
     * 修改卡应用
     */
    public final static String CARDEDIT = "api/card/edit";
    /**
     * 卡应用修改申请查询
     */
    public final static String CARDTOEDITAPPLY = "api/card/toEditApply";
    /**
     * 卡应用修改申请
     */
    public final static String CARDEDITAPPLY = "api/card/editApply";
    /**
     * 删除卡应用修改申请
     */
    public final static String DELETEAPPLY = "api/card/deleteApply";
    /**
     * 删除卡应用
     */
    public final static String DELETECARD = "api/card/delete";

    /**
     * 修改用户信息
     */
    public final static String UPDATEMEMBERINFO = "api/member/updateMemberInfo";
    /**
     * 获取用户中心-用户信息
     */
    public final static String GETMEMBERINFO = "api/member/getMemberInfo";
    /**
     * 获取修改手机验证码
     */
    public final static String GETVERIFICATIONCODE = "api/member/getVerificationCode";
    /**
     * 修改手机号
     */
    public final static String UPDATEPHONE = "api/member/updatePhone";
    /**
     * 发送手机校验码
     */
    public final static String  GETPHONEMSGCODE = "api/member/getPhoneMsgCode";
    /**
     * 验证新手机号并发送校验码
     */
    public final static String  NEWPHONEGETMSGCODE = "api/member/newPhoneGetMsgCode";
    /**
     * 手机号密码登录
     */
    public final static String PHONELOGIN = "api/member/phoneLogin";
    /**
     * 手机号注册
     */
    public final static String PHONEREGISTER = "api/member/phoneRegister";
    /**
     * 获取注销码
     */
    public final static String GETLOGOFFCODE = "api/member/getLogoffCode";
    /**
     * 提交注销申请
     */
    public final static String SUBMITLOGOFF = "api/member/submitLogoff";
    /**
     * 会员删除的我的足迹
     */
    public final static String DELETEMYGOODSFOOTPRINT = "api/member/deleteMyGoodsFootprint";
    /**
     * 查询我的足迹
     */
    public final static String GETMYGOODSFOOTPRINT = "api/member/getMyGoodsFootprint";
    /**
     * 会员生成注销码规则
     */
    public final static String GETLOGOFFREMARK = "api/member/getLogoffRemark";
    /**
     * 商家设置-撤销注销
     */
    public final static String CANCELLOGOFF = "api/member/cancelLogoff";
    /**
     * 商家注销说明
     */
    public final static String AGENTLOGOFFHINT = "api/member/agentLogoffHint";
    /**
     * 获取邀请人信息
     */
    public final static String GETINVITATIONINFO = "api/member/getInvitationInfo";

    /*****************************************积分相关**************************************************/

    /**
     * 积分
     */
    public final static String INTEGRAL = "api/integral";
    /**
     * 签到
     */
    public final static String SIGNINTODAY = "api/sign/in/signInToday";
    /**
     * 积分任务
     */
    public final static String TASKLIST = "api/task/list";
    /**
    * 获取客服链接
    */
    public final static String GETSERVICELINK = "api/wxMiniApp/getServiceLink";


    /**
     * 开关锁签到消息
     */
    public final static String UPDATESIGNINREMIND = "api/task/updateSignInRemind";
    /**
     * 签到看看今天是星期几，是否签到，连续签到
     */
    public final static String WHATDAYISTODAYANDSIGNINLIST = "api/sign/in/whatDayIsTodayAndSignInList";
    /**
     * 今天是否签到
     */
    public final static String TODAYISSIGNIN = "api/sign/in/todayIsSignIn";
    /**
     * 积分记录
     */
    public final static String INTEGRALLIST = "api/integral/list";
    /**
     * 补签到数据
     */
    public final static String GETREPLENISHSIGNINTASK = "api/sign/in/getReplenishSignInTask";
    /**
     * 补签到
     */
    public final static String REPLENISHSIGNIN = "api/sign/in/replenishSignIn";



    /*****************************************留言**************************************************/
    /**
     * 获取反馈帮助栏目
     */
    public final static String GETCOLUMNLIST = "api/news/getColumnList";
    /**
     * 提交反馈
     */
    public final static String FEEDBACKADD = "api/feedback/add";
    /**
     * 提交动态
     */
    public final static String SUBMITNEWS = "api/news/submitNews";
    /**
     * 点赞动态
     */
    public final static String NEWSLIKE = "api/news/like";
    /**
     * 收藏动态
     */
    public final static String NEWSCOLLECT = "api/news/collect";
    /**
     * 获取反馈帮助栏目下列表
     */
    public final static String GETNEWSLIST = "api/news/getNewsList";
    /**
     * 获取反馈帮助栏目下内容详情
     */
    public final static String GETNEWSDETAIL = "api/news/getNewsDetail";
    /**
     * 草稿箱列表
     */
    public final static String GETMYNEWSLIST = "api/news/getMyNewsList";
    /**
     * 草稿箱点击详情
     */
    public final static String MYNEWSDETAIL = "api/news/myNewsDetail";
    /**
     * 会员删除自己的动态
     */
    public final static String DELETEMYNEWS = "api/news/deleteMyNews";
    /**
     * 根据自然段ID查看评论列表
     */
    public final static String COMMENTLIST = "api/news/comment/list";
    /**
     * 视频评论列表
     */
    public final static String VIDEOCOMMENTLIST = "api/video/comment/list";
    /**
     * 动态评论添加
     */
    public final static String COMMENTADD = "api/news/comment/add";
    /**
     * 视频评论添加
     */
    public final static String VIDEOCOMMENTADD = "api/video/comment/add";
    /**
     *  根据评论ID和动态ID查看二级评论
     */
    public final static String COMMENTLISTBYLEV2 = "api/news/comment/listByLev2";
    /**
     *  视频二级评论
     */
    public final static String VIDEOCOMMENTLISTBYLEV2 = "api/video/comment/listByLev2";
    /**
     * 评论点赞
     */
    public final static String COMMENTLIKE = "api/news/comment/like";
    /**
     * 视频评论点赞
     */
    public final static String VIDEOCOMMENTLIKE = "api/video/comment/like";
    /**
     * 文件上传
     */
    public final static String UPLOAD = "api/upload";


    /*****************************************我的订单**************************************************/
    /**
     * 优惠券商品
     */
    public final static String COUPONGOODS = "api/coupons/couponGoods";

    /*****************************************优惠券**************************************************/

    /**
     * 领取优惠券
     */
    public final static String RECEIVEDCOUPON = "api/coupons/receivedCoupon";
    /**
     * 商品保障
     */
    public final static String GETGOODSSAFEGUARD = "api/orders/getGoodsSafeguard";
    /**
     * 我的优惠券列表
     */
    public final static String MEMBERCOUPONPAGE = "api/coupons/memberCouponPage";
    /**
     * 优惠券兑换码兑换
     */
    public final static String EXCHANGECOUPON = "api/coupons/exchangeCoupon";
    /**
     * 查询新人券
     */
    public final static String GETNEWMEMBERCOUPON = "api/coupons/getNewMemberCouponHint";
    /**
     * 领取新人券
     */
    public final static String RECEIVENEWMEMBERCOUPON = "api/coupons/receiveNewMemberCoupon";

    /*****************************************购物车**************************************************/
    /**
     * 购物车列表
     */
    public final static String MYCARS = "api/shoppingCar/myCars";

    /**
     * 添加购物项
     */
    public final static String SHOPPINGCARADD = "api/shoppingCar/add";

    /**
     * 立即购买
     */
    public final static String ORDERCONFIRM = "api/orders/orderConfirm";

    /**
     * 添加收藏
     */
    public final static String SHOPPINGCARADDCOLLECT = "api/shoppingCar/addCollect";
    /**
     * 添加修改数量
     */
    public final static String SHOPPINGCARUPDATE = "api/shoppingCar/update";

    /**
     * 删除购物项
     */
    public final static String SHOPPINGCARDELETE = "api/shoppingCar/delete";

    /**
     * 获取小程序码
     */
    public final static String GETWXACODE = "api/wxMiniApp/getWxACode";

    /**
     * 获取小程序跳转链接
     */
    public final static String GETWXSCHEMEURL = "api/wxMiniApp/getWxSchemeUrl";

    /*****************************************会员地址**************************************************/

    /**
     *  会员新增地址
     */
    public final static String MEMBERADDRESSADD = "api/memberAddress/add";
    /**
     * 会员删除地址
     */
    public final static String MEMBERADDRESSDELETE = "api/memberAddress/delete";
    /**
     * 会员修改地址
     */
    public final static String MEMBERADDRESSUPDATE = "api/memberAddress/update";
    /**
     * 查询会员常用地址
     */
    public final static String MEMBERADDRESSLIST = "api/memberAddress/list";
    /**
     * 获取省市区县
     */
    public final static String GETAREA = "api/memberAddress/getArea";

    /*****************************************商品**************************************************/
    /**
     * 获取分类列表
     */
    public final static String CATEGORYLIST = "api/goods/categoryList";
    /**
     * 根据商品分类id查询商品列表
     */
    public final static String GOODSGOODSLIST = "api/goods/goodsList";
    /**
     * 查询商品详情
     */
    public final static String GOODSDETAIL = "api/goods/detail";
    /**
     * 收藏商品
     */
    public final static String GOODSCOLLECT = "api/goods/collect";
    /**
     * 根据商品的标签和分类查询相似商品
     */
    public final static String GUESSYOULIKE = "api/goods/guessYouLike";
    /**
     * 根据商品关键词查询商品列表
     */
    public final static String GOODSSEARCH = "api/goods/search";
    /**
     * 普通会员查看商品订单评论列表
     */
    public final static String GOODSCOMMENTLIST = "api/goods/commentList";
    /**
     * 上传物流单号
     */
    public final static String UPLOADEXPRESSNO = "api/afterSale/uploadExpressNo";
    /**
     * 查询商品物流详情
     */
    public final static String EXPRESSDETAIL = "api/goods/expressDetail";
    /**
     * 退款详情
     */
    public final static String GETMEMBERAFTERORDERSREFUNDDETAIL = "api/afterSale/getMemberAfterOrdersRefundDetail";
    /**
     * 退货退款确认
     */
    public final static String ORDERRETURNREFUNDCONFIRM = "api/afterSale/orderReturnRefundConfirm";
    /**
     * 退款确认
     */
    public final static String ORDERREFUNDCONFIRM = "api/afterSale/orderRefundConfirm";


    /**
     * 退款列表
     */
    public final static String GETMEMBERAFTERSALEORDERSPAGE = "api/afterSale/getMemberAfterSaleOrdersPage";


    /**
     * 物流公司信息
     */
    public final static String GETALLEXPRESS = "common/getAllExpress";
    /**
     * 申请退款
     */
    public final static String ORDERREFUNDSUBMIT = "api/afterSale/orderRefundSubmit";
    /**
     * 申请退货退款
     */
    public final static String ORDERRETURNREFUNDSUBMIT = "api/afterSale/orderReturnRefundSubmit";
    /**
     *  获取退款包邮费用
     */
    public final static String EXPRESSINFO = "api/afterSale/expressInfo";
    /**
     *  撤销售后申请
     */
    public final static String MEMBERCANCEL = "api/afterSale/memberCancel";
    /**
     *  删除售后记录
     */
    public final static String MEMBERDELETE = "api/afterSale/memberDelete";


    /*****************************************我的视频，用户**************************************************/
    /**
     * 首页视频列表
     */
    public final static String VIDEOLIST = "api/video/list";
    /**
     * 获取视频列表
     */
    public final static String VIDEOLIST4PERSONAL= "api/video/videoList4Personal";
    /**
     * 获取视频列表
     */
    public final static String PERSONALVIDEOLIST= "api/video/personal/video/list";
    /**
     * 转发视频
     */
    public final static String VIDEOFORWARD= "api/video/forward";
    /**
     * 查询视频分类
     */
    public final static String VIDEOTYPELIST= "api/video/videoTypeList";
    /**
     * 视频点赞
     */
    public final static String VIDEOLIKE= "api/video/like";
    /**
     * 收藏视频
     */
    public final static String VIDEOCOLLECT= "api/video/collect";
    /**
     * 获取链接记录
     */
    public final static String GETFAILVIDEO= "api/video/getFailVideo";
    /**
     * 修改记录状态
     */
    public final static String EDITFAILVIDEO= "api/video/editFailVideo";
    /**
     * 视频发布
     */
    public final static String VIDEOADD= "api/video/add";
    /**
     * 视频删除
     */
    public final static String VIDEODELETE= "api/video/delete";
    /**
     * 查询粉丝点赞收藏
     */
    public final static String GETPERSONALCENTERDATA= "api/video/getPersonalCenterData";
    /**
     * 搜索视频
     */
    public final static String SEARCHVIDEO= "api/video/searchVideo";
    /**
     * 查询用户
     */
    public final static String  SEARCHMEMBER= "api/video/searchMember";
    /**
     * 关注用户
     */
    public final static String FOLLOWMEMBER= "api/video/followMember";
    /**
     * 修改视频背景
     */
    public final static String UPDATEBACKGROUNDIMAGEURL= "api/video/updateBackgroundImageUrl";
    /**
     * 修改个人简介
     */
    public final static String UPDATEPERSONALCONTENT= "api/video/updatePersonalContent";
    /**
     * 收藏
     */
    public final static String VIDEOLIST4COLLECT= "api/collect/videoList4Collect";
    /**
     * 取消收藏
     */
    public final static String CANCELVIDEOCOLLECT= "api/collect/cancelVideoCollect";
    /**
     * 收藏列表
     */
    public final static String COLLECTVIDEOLIST= "api/collect/videoList";
    /**
     * 收藏动态列表
     */
    public final static String COLLECTNEWSLIST= "api/collect/newsList";
    /**
     * 取消收藏
     */
    public final static String CANCELNEWSCOLLECT= "api/collect/cancelNewsCollect";
    /**
     * 收藏商品列表
     */
    public final static String COLLECTGOODSLIST= "api/collect/goodsList";
    /**
     * 删除收藏商品
     */
    public final static String CANCELGOODSCOLLECT= "api/collect/cancelGoodsCollect";

    /*****************************************我的订单**************************************************/
    /**
     * 查询订单详情数据
     */
    public final static String ORDERSGETDETAILINFO = "api/orders/getDetailInfo";
    /**
     * 为你推荐
     */
    public final static String ORDERSLIKEGOODS = "api/orders/ordersLikeGoods";
    /**
     * 确认收货
     */
    public final static String CONFIRMRECEIPTORDER = "api/orders/confirmReceiptOrder";
    /**
     * 查看物流
     */
    public final static String GETDETAILEXPRESSINFO = "api/orders/getDetailExpressInfo";
    /**
     * 删除订单
     */
    public final static String DELETEORDERS = "api/orders/deleteOrder";
    /**
     * 订单支付修改状态
     */
    public final static String ORDERPAY = "api/orders/orderPay";
    /**
     * 订单提交数据
     */
    public final static String ORDERSUBMIT = "api/orders/orderSubmit";
    /**
     * 查询会员订单列表
     */
    public final static String GETMEMBERORDERSPAGE = "api/orders/getMemberOrdersPage";
    /**
     * 取消订单
     */
    public final static String CANCELORDER = "api/orders/cancelOrder";
    /**
     * 获取取消订单说明
     */
    public final static String GETORDERCANCELREMARK = "api/orders/getOrderCancelRemark";
    /**
     * 修改地址
     */
    public final static String CHANGEORDERADDRESS = "api/orders/changeOrderAddress";
    /**
     * 查询订单物流状态
     */
    public final static String GETDETAILEXPRESSINFOS = "api/business/agent/getDetailExpressInfo";
    /**
     * 查询订单评论信息
     */
    public final static String ORDERCOMMENTTOADD = "api/order/comment/toAdd";
    /**
     * 评论
     */
    public final static String ORDERCOMMENTADD = "api/order/comment/add";
    /**
     * 查询评论详情
     */
    public final static String ORDERCOMMENTTOAGAIN = "api/order/comment/toAgain";
    /**
     * 追评
     */
    public final static String COMMENTAGAIN = "api/order/comment/again";




    /*****************************************商家**************************************************/
    /**
     * 商家首页数据
     */
    public final static String AGENTHOME = "api/business/agent/home";
    /**
     * 店铺分类
     */
    public final static String GETGOODSCATEGORY = "api/business/agent/getGoodsCategory";
    /**
     * 发送参与商家验证码
     */
    public final static String AGENTGETVERIFICATIONCODE = "api/business/agent/getVerificationCode";
    /**
     * 提交参与申请
     */
    public final static String AGENTAPPLY = "api/business/agent/apply";
    /**
     * 商家账号申请
     */
    public final static String TOAPPLY = "api/business/agent/toApply";
    /**
     * 绑定支付宝收账账号
     */
    public final static String BINDALIPAY = "api/business/agent/bindAlipay";
    /**
     * 已绑定的支付宝账号进行修改
     */
    public final static String EDITALIPAY = "api/business/agent/editAlipay";
    /**
     * 更新自动代理商品
     */
    public final static String UPDATEAUTOAGENTGOODS = "api/business/agent/updateAutoAgentGoods";
    /**
     * 商家代理商品
     */
    public final static String AGENTGOODS = "api/business/agent/agentGoods";
    /**
     * 代理商品列表
     */
    public final static String AGENTGOODSLIST = "api/business/agent/agentGoodsList";
    /**
     * 店铺足迹
     */
    public final static String GETGOODSFOOTPRINT = "api/business/agent/getGoodsFootprint";
    /**
     * 商品访客数据
     */
    public final static String GETGOODSVISITORDATA = "api/business/agent/getGoodsVisitorData";
    /**
     * 店铺访客
     */
    public final static String GETSHOPVISITORDATA = "api/business/agent/getShopVisitorData";
    /**
     * 店铺统计
     */
    public final static String GETSHOPVISITORSTATISTICS = "api/business/agent/getShopVisitorStatistics";
    /**
     * 查询商家订单列表
     */
    public final static String GETAGENTORDERSPAGE = "api/business/agent/getAgentOrdersPage";
    /**
     * 查询商家订单详情
     */
    public final static String GETAGENTORDERSDETAIL = "api/business/agent/getAgentOrdersDetail";
    /**
     * 查询商家商品列表
     */
    public final static String GETAGENTGOODSPAGE = "api/business/agent/getAgentGoodsPage";
    /**
     * 商家商品端设置全部成团
     */
    public final static String AGENTALLGOODS = "api/business/agent/agentAllGoods";
    /**
     * 是否已设置全部成团
     */
    public final static String ISAGENTALLGOODS = "api/business/agent/isAgentAllGoods";
    /**
     * 商家端取消全部成团
     */
    public final static String CANCELAGENTALLGOODS = "api/business/agent/cancelAgentAllGoods";
    /**
     * 余额明细
     */
    public final static String BALANCELIST = "api/business/agent/balanceList";
    /**
     * 商家端成员
     */
    public final static String MEMBERLIST = "api/business/agent/memberList";
    /**
     * 提现
     */
    public final static String WITHDRAWAL = "api/business/agent/withdrawal";
    /**
     * 提现申请页面
     */
    public final static String TOWITHDRAWAL = "api/business/agent/toWithdrawal";
    /**
     * 查询角色类型及提现大于等于
     */
    public final static String ROLETYPELIST = "api/business/agent/roleTypeList";


    /*****************************************盲盒**************************************************/
    /**
     * 盲盒列表
     */
    public final static String BOXLIST = "api/blind/box/list";
    /**
     * 拆一下
     */
    public final static String BOXOPEN = "api/blind/box/open";
    /**
     * 确认接受
     */
    public final static String TORECEIVEBLINDBOXGOODS = "api/blind/box/toReceiveBlindBoxGoods";
    /**
     * 积分换货
     */
    public final static String REDEEMINTEGRAL = "api/blind/box/redeemIntegral";
    /**
     * 填写地址
     */
    public final static String WRITEADDRESS = "api/blind/box/writeAddress";
    /**
     * 开奖记录
     */
    public final static String BOXRECORDLIST = "api/blind/box/recordList";
    /**
     * 盲盒物流信息
     */
    public final static String BOXEXPRESSMSG = "api/blind/box/expressMsg";

}
