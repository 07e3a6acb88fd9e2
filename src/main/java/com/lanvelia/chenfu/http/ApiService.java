/*
 * Declares the client side of the app's REST backend as a Retrofit interface: points and tasks,
 * sign-in, short videos, cards, blind boxes, goods and cart, news, addresses, orders and
 * after-sale refunds, coupons, member login and registration, file upload, agent business data and
 * mini-program links. Every method takes the okhttp_tag and token headers as its first two
 * arguments, and endpoint-specific query values or a request body follow them. Paging endpoints
 * pass current and size, and all query values are strings, so callers convert numbers themselves.
 * Each call returns a Call of a response type from the net package, or of BaseResponse when no
 * payload is parsed.
 */
package com.lanvelia.chenfu.http;

import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.net.AddCarReq;
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.net.AgentApplyReq;
import com.lanvelia.chenfu.net.AgentGoodsListRes;
import com.lanvelia.chenfu.net.AgentGoodsReq;
import com.lanvelia.chenfu.net.AgentHomeRes;
import com.lanvelia.chenfu.net.AppPhoneOneClickRegisterReq;
import com.lanvelia.chenfu.net.AppWxOneClickRegisterReq;
import com.lanvelia.chenfu.net.BalanceListRes;
import com.lanvelia.chenfu.net.BcbackgroundList;
import com.lanvelia.chenfu.net.BindAlipayReq;
import com.lanvelia.chenfu.net.BooleanRes;
import com.lanvelia.chenfu.net.BoxListRes;
import com.lanvelia.chenfu.net.BoxOpenReq;
import com.lanvelia.chenfu.net.BoxOpenRes;
import com.lanvelia.chenfu.net.BoxRecordRes;
import com.lanvelia.chenfu.net.BoxWriteAddressReq;
import com.lanvelia.chenfu.net.CancelGoodsCollectReq;
import com.lanvelia.chenfu.net.CancelNewsCollectReq;
import com.lanvelia.chenfu.net.CancelVideoCollectReq;
import com.lanvelia.chenfu.net.CardAddReq;
import com.lanvelia.chenfu.net.CardEditRes;
import com.lanvelia.chenfu.net.CardListRes;
import com.lanvelia.chenfu.net.CategoryGoodsListRes;
import com.lanvelia.chenfu.net.CategoryListRes;
import com.lanvelia.chenfu.net.Collect4GoodsRes;
import com.lanvelia.chenfu.net.Collect4NewsRes;
import com.lanvelia.chenfu.net.CollectVideoListRes;
import com.lanvelia.chenfu.net.CommentAddReq;
import com.lanvelia.chenfu.net.CommentAddRes;
import com.lanvelia.chenfu.net.CommentLikeReq;
import com.lanvelia.chenfu.net.CommentListRes;
import com.lanvelia.chenfu.net.DeleteApplyReq;
import com.lanvelia.chenfu.net.ExpressDetailRes;
import com.lanvelia.chenfu.net.FeedBackReq;
import com.lanvelia.chenfu.net.FollowMemberReq;
import com.lanvelia.chenfu.net.GetAgentGoodsPageRes;
import com.lanvelia.chenfu.net.GetAgentOrdersPageRes;
import com.lanvelia.chenfu.net.GetAllExpressRes;
import com.lanvelia.chenfu.net.GetAreaRes;
import com.lanvelia.chenfu.net.GetColumnListRes;
import com.lanvelia.chenfu.net.GetDetailExpressInfoRes;
import com.lanvelia.chenfu.net.GetFailVideoRes;
import com.lanvelia.chenfu.net.GetGoodsFootprintRes;
import com.lanvelia.chenfu.net.GetGoodsSafeguardRes;
import com.lanvelia.chenfu.net.GetGoodsVisitorDataRes;
import com.lanvelia.chenfu.net.GetLogoffRemarkRes;
import com.lanvelia.chenfu.net.GetMemberAfterOrdersRefundDetailRes;
import com.lanvelia.chenfu.net.GetMemberAfterSaleOrdersPageRes;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.GetMemberOrdersPageRes;
import com.lanvelia.chenfu.net.GetMyGoodsFootprintRes;
import com.lanvelia.chenfu.net.GetMyNewsListRes;
import com.lanvelia.chenfu.net.GetNewMemberCouponRes;
import com.lanvelia.chenfu.net.GetNewsDetailRes;
import com.lanvelia.chenfu.net.GetNewsListRes;
import com.lanvelia.chenfu.net.GetOrderDetailInfoRes;
import com.lanvelia.chenfu.net.GetPersonalCenterDataRes;
import com.lanvelia.chenfu.net.GetReplenishSignInTaskRes;
import com.lanvelia.chenfu.net.GetShopVisitorDataRes;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;
import com.lanvelia.chenfu.net.GoodsDetailRes;
import com.lanvelia.chenfu.net.GoodsSearchRes;
import com.lanvelia.chenfu.net.GuessYouLikeRes;
import com.lanvelia.chenfu.net.HomeGoodsListRes;
import com.lanvelia.chenfu.net.HomeRes;
import com.lanvelia.chenfu.net.IntegralListRes;
import com.lanvelia.chenfu.net.IntegralRes;
import com.lanvelia.chenfu.net.MemberAddressAddReq;
import com.lanvelia.chenfu.net.MemberCouponPageRes;
import com.lanvelia.chenfu.net.MemberListRes;
import com.lanvelia.chenfu.net.MyCarsRes;
import com.lanvelia.chenfu.net.MyNewsDetailRes;
import com.lanvelia.chenfu.net.OrderCommentAddAgainRes;
import com.lanvelia.chenfu.net.OrderCommentAddReq;
import com.lanvelia.chenfu.net.OrderCommentAddRes;
import com.lanvelia.chenfu.net.OrderRefund2ConfirmRes;
import com.lanvelia.chenfu.net.OrderRefund2SubmitReq;
import com.lanvelia.chenfu.net.OrderRefundConfirmReq;
import com.lanvelia.chenfu.net.OrderRefundConfirmRes;
import com.lanvelia.chenfu.net.OrderRefundSubmitReq;
import com.lanvelia.chenfu.net.OrderReq;
import com.lanvelia.chenfu.net.OrderRes;
import com.lanvelia.chenfu.net.PersonalVideoListRes;
import com.lanvelia.chenfu.net.ReceiveBlindBoxGoodsRes;
import com.lanvelia.chenfu.net.ReceivedCouponRes;
import com.lanvelia.chenfu.net.ReplenishSignInTaskReq;
import com.lanvelia.chenfu.net.RoleTypeListRes;
import com.lanvelia.chenfu.net.SearchMemberRes;
import com.lanvelia.chenfu.net.SearchVideoRes;
import com.lanvelia.chenfu.net.ShoppingCarUpdateReq;
import com.lanvelia.chenfu.net.SingInListRes;
import com.lanvelia.chenfu.net.SingInRes;
import com.lanvelia.chenfu.net.StringListRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.net.SubmitNewsReq;
import com.lanvelia.chenfu.net.TaskListRes;
import com.lanvelia.chenfu.net.ToWithdrawalRes;
import com.lanvelia.chenfu.net.TodayIsSignInRes;
import com.lanvelia.chenfu.net.UpdateBackgroundImageUrlReq;
import com.lanvelia.chenfu.net.UpdatePersonalContentReq;
import com.lanvelia.chenfu.net.UpdatePhoneReq;
import com.lanvelia.chenfu.net.UploadRes;
import com.lanvelia.chenfu.net.UserRes;
import com.lanvelia.chenfu.net.VideoAddReq;
import com.lanvelia.chenfu.net.VideoDeleteReq;
import com.lanvelia.chenfu.net.VideoLIstRes;
import com.lanvelia.chenfu.net.VideoLikeReq;
import com.lanvelia.chenfu.net.VideoTypeListRes;
import com.lanvelia.chenfu.net.WithdrawalReq;
import com.lanvelia.chenfu.net.uploadExpressNoReq;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /*****************************积分***********************************/
    /**
     * 积分
     * @param userToken
     * @return
     */
    @GET("api/integral")
    Call<IntegralRes> integral(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 积分列表
     * @param userToken
     * @return
     */
    @GET("api/integral/list")
    Call<IntegralListRes> integrallist(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("current") String current, @Query("size") String size, @Query("integralType") String integralType);
    /**********************任务***************************/
    /**
     * 任务列表
     * @param userToken
     * @return
     */
    @GET("api/task/list")
    Call<TaskListRes> tasklist(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /*****************************签到***********************************/
    /**
     * 周签到
     * @param userToken
     * @return
     */
    @GET("api/sign/in/whatDayIsTodayAndSignInList")
    Call<SingInListRes> whatDayIsTodayAndSignInList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 签到今日
     * @param userToken
     * @return
     */
    @POST("api/sign/in/signInToday")
    Call<SingInRes> signInToday(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 今日是否签到
     * @param userToken
     * @return
     */
    @GET("api/sign/in/todayIsSignIn")
    Call<TodayIsSignInRes> todayIsSignIn(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 获取服务号外链
     * @param userToken
     * @return
     */
    @GET("api/wxMiniApp/getServiceLink")
    Call<StringRes> getServiceLink(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);
    /**
     * 视频列表
     * @param userToken
     * @return
     */
    @GET("api/video/list")
    Call<VideoLIstRes> videolist(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("current") String current,@Query("size") String size,@Query("videoId") String videoId,
                                 @Query("videoTypeId")  String videoTypeId);

    /**
     * 视频评论
     * @param userToken
     * @param commentAddReq
     * @return
     */
    @POST("api/video/comment/add")
    Call<CommentAddRes> VideoCommentAdd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body CommentAddReq commentAddReq);

    /**
     * 视频评论点赞
     * @param userToken
     * @param CommentLikeReq
     * @return
     */
    @POST("api/video/comment/like")
    Call<BaseResponse> videocommentlike(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body CommentLikeReq CommentLikeReq);

    /**
     * 获取列表视频
     * @param userToken
     * @return
     */
    @GET("api/video/personal/video/list")
    Call<PersonalVideoListRes> personalvideolist(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("current") String current,@Query("size") String size,@Query("viewMemberId") String videoId);

    /**
     * 投稿失败视频编辑
     * @param userToken
     * @return
     */
    @POST("api/video/editFailVideo")
    Call<BaseResponse> videoedit(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body VideoAddReq VideoAddReq);

    /**
     * 获取投稿失败视频
     * @param userToken
     * @return
     */
    @GET("api/video/getFailVideo")
    Call<GetFailVideoRes> getFailVideo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("videoId") String videoId);

    /**
     * 获取个人视频列表
     * @param userToken
     * @return
     */
    @GET("api/video/videoList4Personal")
    Call<VideoLIstRes> videoList4Personal(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("current") String current,@Query("size") String size,@Query("videoId") String videoId,@Query("viewMemberId") String viewMemberId);

    /**
     * 获取个人中心数据
     * @param userToken
     * @return
     */
    @GET("api/video/getPersonalCenterData")
    Call<GetPersonalCenterDataRes> getPersonalCenterData(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("viewMemberId") String viewMemberId);

    /**
     * 视频点赞
     * @param userToken
     * @return
     */
    @POST("api/video/like")
    Call<BaseResponse> videolike(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body VideoLikeReq VideoLikeReq);

    /**
     * 视频转发
     * @param userToken
     * @return
     */
    @POST("api/video/forward")
    Call<BaseResponse> videoforward(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body CommentAddReq VideoLikeReq);

    /**
     * 视频收藏
     * @param userToken
     * @return
     */
    @POST("api/video/collect")
    Call<BaseResponse> videocollect(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body VideoLikeReq VideoLikeReq);

    /**
     * 更新背景图
     * @param userToken
     * @param UpdateBackgroundImageUrlReq
     * @return
     */
    @POST("api/video/updateBackgroundImageUrl")
    Call<BaseResponse> updateBackgroundImageUrl(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body UpdateBackgroundImageUrlReq UpdateBackgroundImageUrlReq);

    /**
     * 用户关注
     * @param userToken
     * @param FollowMemberReq
     * @return
     */
    @POST("api/video/followMember")
    Call<BaseResponse> followMember(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body FollowMemberReq FollowMemberReq);

    /**
     * 用户投稿删除
     * @param userToken
     * @param videoDeleteReq
     * @return
     */
    @POST("api/video/delete")
    Call<BaseResponse> videodelete(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body VideoDeleteReq videoDeleteReq);

    /**
     * 视频列表收藏
     * @param userToken
     * @return
     */
    @GET("api/collect/videoList")
    Call<CollectVideoListRes> collectvideoList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("current") String current,@Query("size") String size );

    /**
     * 获取收藏的视频列表
     * @param userToken
     * @return
     */
    @GET("api/collect/videoList4Collect")
    Call<VideoLIstRes> videoList4Collect(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("current") String current,@Query("size") String size ,@Query("videoId") String videoId);


    /**
     * 视频取消收藏
     * @param userToken
     * @return
     */
    @POST("api/collect/cancelVideoCollect")
    Call<BaseResponse> cancelVideoCollect(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body CancelVideoCollectReq cancelVideoCollectReq);

    /**
     * 获取视频类型列表
     * @param userToken
     * @return
     */
    @GET("api/video/videoTypeList")
    Call<VideoTypeListRes> videoTypeList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 获取搜索视频
     * @param userToken
     * @return
     */
    @GET("api/video/searchVideo")
    Call<SearchVideoRes> searchVideo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Query("current") String current, @Query("size") String size, @Query("searchWord") String searchWord, @Query("sortType") String sortType);

    /**
     * 获取搜索用户
     * @param userToken
     * @return
     */
    @GET("api/video/searchMember")
    Call<SearchMemberRes> searchMember(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Query("current") String current, @Query("size") String size, @Query("searchWord") String searchWord, @Query("sortType") String sortType);

    /**
     * 新增视频
     * @param userToken
     * @return
     */
    @POST("api/video/add")
    Call<BaseResponse> videoadd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body VideoAddReq VideoAddReq);

    /**
     * 获取名片背景列表
     * @param userToken
     * @return
     */
    @GET("api/card/backgroundList")
    Call<BcbackgroundList> backgroundList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken );
    /**
     * 获取名片列表
     * @param userToken
     * @return
     */
    @GET("api/card/cardList")
    Call<CardListRes> cardList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("status") String status);

    /**
     * 新增名片
     * @param userToken
     * @return
     */
    @POST("api/card/add")
    Call<BaseResponse> cardadd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body CardAddReq CardAddReq);

    /**
     * 删除
     * @param userToken
     * @return
     */
    @POST("api/card/delete")
    Call<BaseResponse> deleteCard(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body DeleteApplyReq DeleteApplyReq);

    /**
     * 申请删除
     * @param userToken
     * @return
     */
    @POST("api/card/deleteApply")
    Call<BaseResponse> deleteApply(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body DeleteApplyReq DeleteApplyReq);

    /**
     * 更新主题
     * @param userToken
     * @return
     */
    @POST("api/card/editBackgroundId")
    Call<BaseResponse> editBackgroundId(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body DeleteApplyReq DeleteApplyReq);

    /**
     * 名片编辑
     * @param userToken
     * @return
     */
    @GET("api/card/toEdit")
    Call<CardEditRes> cardtoEdit(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("cardId") String cardId);

    /**
     * 名片编辑
     * @param userToken
     * @return
     */
    @POST("api/card/edit")
    Call<BaseResponse> cardedit(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body CardAddReq CardAddReq);

    /**
     * 名片编辑申请
     * @param userToken
     * @return
     */
    @GET("api/card/toEditApply")
    Call<CardEditRes> cardtoEditApply(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("id") String cardId);

    /**
     * 名片编辑申请
     * @param userToken
     * @return
     */
    @POST("api/card/editApply")
    Call<BaseResponse> cardeditApply(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body CardAddReq CardAddReq);


    /**
     * 盲盒列表
     * @param userToken
     * @return
     */
    @GET("api/blind/box/list")
    Call<BoxListRes> boxlist(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("boxId") String boxId);


    /**
     * 拆盒
     * @param userToken
     * @return
     */
    @POST("api/blind/box/open")
    Call<BoxOpenRes> boxopen(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body BoxOpenReq BoxOpenReq);

    /**
     * 记录
     * @param userToken
     * @return
     */
    @GET("api/blind/box/recordList")
    Call<BoxRecordRes> boxrecordList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("current") String current,@Query("size") String size,@Query("status") String status);

    /**
     * 会员列表
     * @param userToken
     * @return
     */
    @GET("api/business/agent/memberList")
    Call<MemberListRes> memberList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("current") String current,@Query("size") String size,@Query("roleType") String roleType,@Query("keyword") String keyword);


    /**
     * 售后物流信息
     * @param userToken
     * @return
     */
    @GET("api/afterSale/expressInfo")
    Call<GetDetailExpressInfoRes> expressInfo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("id") String id);


    /**
     * 盲盒的物流信息查询
     * @param userToken
     * @return
     */
    @GET("api/blind/box/expressMsg")
    Call<GetDetailExpressInfoRes> expressMsg(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("orderId") String orderId);


    /**
     * 盲盒兑换积分
     * @param userToken
     * @return
     */
    @POST("api/blind/box/redeemIntegral")
    Call<BaseResponse> redeemIntegral(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body BoxWriteAddressReq BoxWriteAddressReq);


    /**
     * 盲盒收货地址
     * @param userToken
     * @return
     */
    @POST("api/blind/box/writeAddress")
    Call<BaseResponse> writeAddress(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Body BoxWriteAddressReq BoxWriteAddressReq);


    /**
     * 获取行业
     * @param userToken
     * @return
     */
    @GET("api/goods/categoryList")
    Call<CategoryListRes> categoryList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken );


    /**
     * 行业获取商品列表
     * @param userToken
     * @return
     */
    @GET("api/goods/goodsList")
    Call<CategoryGoodsListRes> categoryGoodsList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Query("categoryId") String categoryId, @Query("sortNum") String sortNum, @Query("current") String current, @Query("size") String size );

    /**
     * 加入购物车
     * @param userToken
     * @param AddCarReq
     * @return
     */
    @POST("api/shoppingCar/add")
    Call<BaseResponse> shoppingCaradd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body AddCarReq AddCarReq );


    /**
     * 购物列表
     * @param userToken
     * @return
     */
    @GET("api/shoppingCar/myCars")
    Call<MyCarsRes> myCars(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken );

    /**
     * 购物车删除
     * @param userToken
     * @param ids
     * @return
     */
    @POST("api/shoppingCar/delete")
    Call<BaseResponse> shoppingCardelete(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body List<String> ids );


    /**
     * 购物车修改
     * @param userToken
     * @param ShoppingCarUpdateReq
     * @return
     */
    @POST("api/shoppingCar/update")
    Call<BaseResponse> shoppingCarupdate(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body ShoppingCarUpdateReq ShoppingCarUpdateReq );

    /**
     * 购物新增收藏
     * @param userToken
     * @param ids
     * @return
     */
    @POST("api/shoppingCar/addCollect")
    Call<BaseResponse> shoppingCaraddCollect(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken , @Body List<String> ids );

    /**
     * 获取邀请信息
     * @param userToken
     * @return
     */
    @GET("api/member/getInvitationInfo")
    Call<UserRes> getInvitationInfo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("invitationCode") String invitationCode);

    /**
     * 商品搜索
     * @param userToken
     * @return
     */
    @GET("api/home/selfList")
    Call<GoodsSearchRes> selfList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("categoryId") String categoryId,@Query("current") String current, @Query("size") String size, @Query("goodsName") String goodsName, @Query("sortNum") String sortNum, @Query("startAmount") String startAmount, @Query("endAmount") String endAmount );

    /**
     * 商品搜索
     * @param userToken
     * @return
     */
    @GET("api/goods/search")
    Call<GoodsSearchRes> goodssearch(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("current") String current, @Query("size") String size, @Query("goodsName") String goodsName, @Query("sortNum") String sortNum, @Query("startAmount") String startAmount, @Query("endAmount") String endAmount );

    /**
     * 优惠券商品搜索
     * @param userToken
     * @return
     */
    @GET("api/coupons/couponGoods")
    Call<GoodsSearchRes> couponGoods(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("current") String current, @Query("size") String size, @Query("goodsName") String goodsName, @Query("sortNum") String sortNum, @Query("startAmount") String startAmount, @Query("endAmount") String endAmount , @Query("couponId") String couponId );

    /**
     * 新闻栏目
     * @param userToken
     * @return
     */
    @GET("api/news/getColumnList")
    Call<GetColumnListRes> getColumnList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken );

    /**
     * 新闻列表
     * @param userToken
     * @return
     */
    @GET("api/news/getNewsList")
    Call<GetNewsListRes> getNewsList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("current") String current,@Query("size") String size ,@Query("columnId") String columnId ,@Query("searchKey") String searchKey);

    /**
     * 新闻详情
     * @param userToken
     * @return
     */
    @GET("api/news/getNewsDetail")
    Call<GetNewsDetailRes> getNewsDetail(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("newsId") String newsId );


    /**
     * 省市列表
     * @param userToken
     * @return
     */
    @GET("api/memberAddress/getArea")
    Call<GetAreaRes> getArea(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken );

    /**
     * 新闻点赞
     * @param userToken
     * @return
     */
    @GET("api/news/like")
    Call<BaseResponse> newslike(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("newsId") String current);

    /**
     * 新闻评论点赞
     * @param userToken
     * @return
     */
    @GET("api/news/comment/like")
    Call<BaseResponse> commentlike(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("commentId") String current);

    /**
     * 新闻收藏
     * @param userToken
     * @return
     */
    @GET("api/news/collect")
    Call<BaseResponse> newscollect(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("newsId") String current);

    /**
     * 商品收藏
     * @param userToken
     * @return
     */
    @POST("api/goods/collect")
    Call<BaseResponse> goodscollect(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body MemberAddressAddReq MemberAddressAddReq);

    /**
     * 商品取消收藏
     * @param userToken
     * @return
     */
    @POST("api/collect/cancelGoodsCollect")
    Call<BaseResponse> cancelGoodsCollect(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body CancelGoodsCollectReq CancelGoodsCollectReq);

    /**
     * 新闻取消收藏
     * @param userToken
     * @return
     */
    @POST("api/collect/cancelNewsCollect")
    Call<BaseResponse> cancelNewsCollect(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body CancelNewsCollectReq CancelNewsCollectReq);

    /**
     * 获取物流配置
     * @param userToken
     * @return
     */
    @GET("api/goods/expressDetail")
    Call<ExpressDetailRes> expressDetail(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("id") String id);

    /**
     * 猜你喜欢
     * @param userToken
     * @return
     */
    @GET("api/goods/guessYouLike")
    Call<GuessYouLikeRes> guessYouLike(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("goodsId") String goodsId);

    /**
     * 地址列表
     * @param userToken
     * @return
     */
    @GET("api/memberAddress/list")
    Call<AddressRes> memberAddresslist(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken ,@Query("current") String current,@Query("size") String size);

    /**
     * 地址新增
     * @param userToken
     * @param MemberAddressAddReq
     * @return
     */
    @POST("api/memberAddress/add")
    Call<BaseResponse> memberAddressadd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body MemberAddressAddReq MemberAddressAddReq);

    /**
     * 修改收货地址
     * @param userToken
     * @param MemberAddressAddReq
     * @return
     */
    @POST("api/memberAddress/update")
    Call<BaseResponse> memberAddressupdate(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body MemberAddressAddReq MemberAddressAddReq);

    /**
     * 地址删除
     * @param userToken
     * @param id
     * @return
     */
    @GET("api/memberAddress/delete")
    Call<BaseResponse> memberAddressdelete(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("id") String id);

    /**
     * 评论列表
     * @param userToken
     * @param id
     * @return
     */
    @GET("api/goods/commentList")
    Call<CommentListRes> goodscommentList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("current") String current,@Query("size") String size, @Query("id") String id, @Query("sortType") String sortType,@Query("type") String type);

    /**
     * 新闻评论
     * @param userToken
     * @param CommentAddReq
     * @return
     */
    @POST("api/news/comment/add")
    Call<CommentAddRes> CommentAdd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body CommentAddReq CommentAddReq);

    /**
     * 商品详情
     * @param userToken
     * @param id
     * @return
     */
    @GET("api/goods/detail")
    Call<GoodsDetailRes> goodsdetail(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("id") String id,@Query("platform") String platform );

    /**
     * 订单确认
     * @param userToken
     * @return
     */
    @POST("api/orders/orderConfirm")
    Call<OrderRes> orderConfirm(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body OrderReq OrderReq);

    /**
     * 订单提交
     * @param userToken
     * @return
     */
    @POST("api/orders/orderSubmit")
    Call<StringRes> orderSubmit(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body OrderReq OrderReq);

    /**
     * 订单列表
     * @param userToken
     * @return
     */
    @GET("api/orders/getMemberOrdersPage")
    Call<GetMemberOrdersPageRes> getMemberOrdersPage(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("current") String current,@Query("size") String size ,@Query("status") String status,@Query("keyword") String keyword);

    /**
     * 账号注销提示消息
     * @param userToken
     * @return
     */
    @GET("api/member/getLogoffRemark")
    Call<GetLogoffRemarkRes> getLogoffRemark(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 确认收到货物
     * @param userToken
     * @return
     */
    @GET("api/orders/confirmReceiptOrder")
    Call<BaseResponse> confirmReceiptOrder(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("orderId") String orderId);

    /**
     * 删除订单
     * @param userToken
     * @return
     */
    @GET("api/orders/deleteOrder")
    Call<BaseResponse> deleteOrders(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("orderId") String orderId);

    /**
     * 取消订单
     * @param userToken
     * @return
     */
    @GET("api/orders/cancelOrder")
    Call<BaseResponse> cancelOrder(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("orderId") String orderId, @Query("remark") String remark);

    /**
     * 订单推荐商品
     * @param userToken
     * @return
     */
    @GET("api/orders/ordersLikeGoods")
    Call<GuessYouLikeRes> ordersLikeGoods(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("ordersId") String ordersId);

    /**
     * 取消原因列表
     * @param userToken
     * @return
     */
    @GET("api/orders/getOrderCancelRemark")
    Call<StringListRes> getOrderCancelRemark(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 订单详情
     * @param userToken
     * @return
     */
    @GET("api/orders/getDetailInfo")
    Call<GetOrderDetailInfoRes> getDetailInfo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("orderId") String orderId);

    /**
     * 商品保障
     * @param userToken
     * @return
     */
    @GET("api/orders/getGoodsSafeguard")
    Call<StringListRes> getGoodsSafeguard1(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("id") String id);

    /**
     * 商品保障
     * @param userToken
     * @return
     */
    @GET("api/orders/getGoodsSafeguard")
    Call<GetGoodsSafeguardRes> getGoodsSafeguard2(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("id") String id);

    /**
     * 评论
     * @param userToken
     * @return
     */
    @POST("api/order/comment/add")
    Call<BaseResponse> ordercommentAdd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body List<OrderCommentAddReq> OrderCommentAddReq);

    /**
     * 追评订单信息
     * @param userToken
     * @return
     */
    @GET("api/order/comment/toAgain")
    Call<OrderCommentAddAgainRes> ordercommenttoAgain(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("orderDetailId") String orderDetailId);

    /**
     * 评论订单信息
     * @param userToken
     * @return
     */
    @GET("api/order/comment/toAdd")
    Call<OrderCommentAddRes> ordercommenttoAdd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("orderId") String orderId);

    /**
     * 追加评论
     * @param userToken
     * @return
     */
    @POST("api/order/comment/again")
    Call<BaseResponse> commentagain(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body OrderCommentAddReq OrderCommentAddReq);

    /**
     * 获取会员信息
     * @param userToken
     * @return
     */
    @GET("api/member/getMemberInfo")
    Call<GetMemberInfoRes> getMemberInfo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 优惠券列表
     * @param userToken
     * @return
     */
    @GET("api/coupons/memberCouponPage")
    Call<MemberCouponPageRes> memberCouponPage(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("current") String current,@Query("size") String size , @Query("status") String status);

    /**
     * 兑换优惠券
     * @param userToken
     * @return
     */
    @GET("api/coupons/exchangeCoupon")
    Call<ReceivedCouponRes> exchangeCoupon(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("cdKey") String cdKey);

    /**
     * 领取优惠券
     * @param userToken
     * @return
     */
    @GET("api/coupons/receivedCoupon")
    Call<ReceivedCouponRes> receivedCoupon(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("id") String id);

    /**
     * 手机号一键注册
     * @param userToken
     * @return
     */
    @POST("api/member/appPhoneOneClickRegister")
    Call<UserRes> appPhoneOneClickRegister(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Body AppPhoneOneClickRegisterReq AppPhoneOneClickRegisterReq);

    /**
     * 手机登陆
     * @param userToken
     * @return
     */
    @GET("api/member/phoneLogin")
    Call<UserRes> phoneLogin(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("phone") String phone,@Query("verificationCode") String verificationCode);

    /**
     * 手机注册
     * @param userToken
     * @return
     */
    @POST("api/member/phoneRegister")
    Call<UserRes> phoneRegister(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Body AppWxOneClickRegisterReq AppPhoneOneClickRegisterReq);

    /**
     * 获取手机短信验证码
     * @param userToken
     * @return
     */
    @GET("api/member/getPhoneMsgCode")
    Call<BaseResponse> getPhoneMsgCode(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 获取手机验证码
     * @param userToken
     * @return
     */
    @GET("api/member/getVerificationCode")
    Call<BaseResponse> getVerificationCode(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("phone") String phone);

    /**
     * 更新手机号
     * @param userToken
     * @return
     */
    @POST("api/member/updatePhone")
    Call<BaseResponse> updatePhone(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Body UpdatePhoneReq UpdatePhoneReq);


    /**
     * 新手机号获取验证码
     * @param userToken
     * @return
     */
    @GET("api/member/newPhoneGetMsgCode")
    Call<BaseResponse> newPhoneGetMsgCode(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("phone") String phone);

    /**
     * 新人优惠券提示
     * @param userToken
     * @return
     */
    @GET("api/coupons/getNewMemberCouponHint")
    Call<GetNewMemberCouponRes> getNewMemberCoupon(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 新领确认
     * @param userToken
     * @return
     */
    @GET("api/coupons/receiveNewMemberCoupon")
    Call<BaseResponse> receiveNewMemberCoupon(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);


    /**
     * 获取注销验证码
     * @param userToken
     * @return
     */
    @GET("api/member/getLogoffCode")
    Call<BaseResponse> getLogoffCode(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 确认账号注销
     * @param userToken
     * @return
     */
    @GET("api/member/submitLogoff")
    Call<BaseResponse> submitLogoff(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("code") String code);

    /**
     * 取消账号注销
     * @param userToken
     * @return
     */
    @GET("api/member/cancelLogoff")
    Call<BaseResponse> cancelLogoff(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 手机号一键登陆
     * @param userToken
     * @return
     */
    @GET("api/member/appPhoneOneClickLogin")
    Call<UserRes> appPhoneOneClickLogin(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("loginToken") String loginToken);


    /**
     * 微信一键登陆
     * @param userToken
     * @return
     */
    @GET("api/member/appWxOneClickLogin")
    Call<UserRes> appWxOneClickLogin(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("code") String code);

    /**
     * 更新个人信息
     * @param userToken
     * @return
     */
    @GET("api/member/updateMemberInfo")
    Call<BaseResponse> updateMemberInfo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("avatar") String avatar,@Query("userName") String userName);

    /**
     * 上传文件
     * @param userToken
     * @return
     */
    @POST("api/upload")
    @Multipart
    Call<UploadRes> upload(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Part MultipartBody.Part file2);

    /**
     * 我的动态详情
     * @param userToken
     * @return
     */
    @GET("api/news/myNewsDetail")
    Call<MyNewsDetailRes> myNewsDetail(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query( "id") String id);

    /**
     * 发布动态
     * @param userToken
     * @param SubmitNewsReq
     * @return
     */
    @POST("api/news/submitNews")
    Call<BaseResponse> submitNews(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body SubmitNewsReq SubmitNewsReq );

    /**
     * 更新个人描述
     * @param userToken
     * @return
     */
    @POST("api/video/updatePersonalContent")
    Call<BaseResponse> updatePersonalContent(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Body UpdatePersonalContentReq UpdatePersonalContentReq);

    /**
     * 获取我的痕迹
     * @param userToken
     * @return
     */
    @GET("api/member/getMyGoodsFootprint")
    Call<GetMyGoodsFootprintRes> getMyGoodsFootprint(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 清除我的痕迹
     * @param userToken
     * @return
     */
    @POST("api/member/deleteMyGoodsFootprint")
    Call<BaseResponse>  deleteMyGoodsFootprint(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Body List<String> ids);

    /**
     * 获取我的动态
     * @param userToken
     * @return
     */
    @GET("api/news/getMyNewsList")
    Call<GetMyNewsListRes> getMyNewsList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query( "current") String current,@Query( "size") String size);

    /**
     * 清除我的动态
     * @param userToken
     * @return
     */
    @POST("api/news/deleteMyNews")
    Call<BaseResponse>  deleteMyNews(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Body List<String> ids);

    /**
     * 获取收藏内容
     * @param userToken
     * @return
     */
    @GET("api/collect/goodsList")
    Call<Collect4GoodsRes> collectgoodsList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query( "current") String current,@Query( "size") String size);


    /**
     * 获取收藏内容
     * @param userToken
     * @return
     */
    @GET("api/collect/newsList")
    Call<Collect4NewsRes> collectnewsList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query( "current") String current,@Query( "size") String size);

    /**
     * 意见反馈
     * @param userToken
     * @return
     */
    @POST("api/feedback/add")
    Call<BaseResponse> feedbackadd(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body FeedBackReq FeedBackReq);

    /**
     * 更新签到提醒
     * @param userToken
     * @return
     */
    @POST("api/task/updateSignInRemind")
    Call<BaseResponse> updateSignInRemind(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 补签提交
     * @param userToken
     * @return
     */
    @POST("api/sign/in/replenishSignIn")
    Call<SingInRes> replenishSignIn(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body ReplenishSignInTaskReq ReplenishSignInTaskReq);

    /**
     * 补签任务数据
     * @param userToken
     * @return
     */
    @POST("api/sign/in/getReplenishSignInTask")
    Call<GetReplenishSignInTaskRes> getReplenishSignInTask(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Body ReplenishSignInTaskReq ReplenishSignInTaskReq);

    /**
     * 动销商品列表
     * @param userToken
     * @return
     */
    @GET("api/business/agent/agentGoodsList")
    Call<AgentGoodsListRes> agentGoodsList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "current") String current, @Query( "size") String size, @Query("goodsName") String goodsName, @Query("categoryId") String categoryId, @Query("sortNum") String sortNum, @Query("isAgentGoods") String isAgentGoods );

    /**
     * 首页统计
     * @param userToken
     * @return
     */
    @GET("api/business/agent/home")
    Call<AgentHomeRes> agenthome(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 代理申请
     * @param userToken
     * @return
     */
    @POST("api/business/agent/apply")
    Call<StringRes> apply(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body AgentApplyReq AgentApplyReq);

    /**
     * 代理申请填充数据
     * @param userToken
     * @return
     */
    @GET("api/business/agent/toApply")
    Call<StringRes> toApply(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 动销全部商品
     * @param userToken
     * @return
     */
    @POST("api/business/agent/agentAllGoods")
    Call<BaseResponse> agentAllGoods(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body AgentGoodsReq AgentGoodsReq );


    /**
     * 取消动销全部商品
     * @param userToken
     * @return
     */
    @POST("api/business/agent/cancelAgentAllGoods")
    Call<BaseResponse> cancelAgentAllGoods(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body AgentGoodsReq AgentGoodsReq );

    /**
     * 单个动销
     * @param userToken
     * @return
     */
    @POST("api/business/agent/agentGoods")
    Call<BaseResponse> agentGoods(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body AgentGoodsReq AgentGoodsReq );

    /**
     * 是否动销全部商品
     * @param userToken
     * @return
     */
    @GET("api/business/agent/isAgentAllGoods")
    Call<BooleanRes> isAgentAllGoods(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "categoryId") String categoryId);

    /**
     * 获取商品类别
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getGoodsCategory")
    Call<CategoryListRes> getGoodsCategory(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 动销的商品
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getAgentGoodsPage")
    Call<GetAgentGoodsPageRes> getAgentGoodsPage(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "current") String current, @Query( "size") String size, @Query("goodsCategoryId") String goodsName, @Query("keyword") String categoryId);

    /**
     * 代理订单列表
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getAgentOrdersPage")
    Call<GetAgentOrdersPageRes> getAgentOrdersPage(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "current") String current, @Query( "size") String size, @Query("status") String goodsName, @Query("keyword") String categoryId ,@Query("supStatus") String supStatus);

    /**
     * 代理订单详情
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getAgentOrdersDetail")
    Call<GetOrderDetailInfoRes> getAgentOrdersDetail(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "id") String id);

    /**
     * 代理订单物流信息
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getDetailExpressInfo")
    Call<GetDetailExpressInfoRes> getDetailExpressInfos(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "ordersDetailId") String id);

    /**
     * 订单物流信息
     * @param userToken
     * @return
     */
    @GET("api/orders/getDetailExpressInfo")
    Call<GetDetailExpressInfoRes> getDetailExpressInfo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "ordersDetailId") String id);

    /**
     * 店铺访客数据
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getShopVisitorData")
    Call<GetShopVisitorDataRes> getShopVisitorData(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "type") String type);

    /**
     * 商品足迹
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getGoodsFootprint")
    Call<GetGoodsFootprintRes> getGoodsFootprint(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "current") String current,@Query( "size") String size,@Query( "beginTime") String beginTime,@Query( "endTime") String endTime);

    /**
     * 商品访客数据
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getGoodsVisitorData")
    Call<GetGoodsVisitorDataRes> getGoodsVisitorData(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query( "current") String current,@Query( "size") String size,@Query( "order") String order,@Query( "sort") String sort);

    /**
     * 店铺访客统计
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getShopVisitorStatistics")
    Call<GetShopVisitorStatisticsRes> getShopVisitorStatistics(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 更新是否自动动销
     * @param userToken
     * @return
     */
    @POST("api/business/agent/updateAutoAgentGoods")
    Call<BaseResponse> updateAutoAgentGoods(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 账户余额
     * @param userToken
     * @return
     */
    @GET("api/business/agent/balanceList")
    Call<BalanceListRes> balanceList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "current") String current,@Query( "size") String size,@Query( "month") String month);

    /**
     * 申请提现填充数据
     * @param userToken
     * @return
     */
    @GET("api/business/agent/toWithdrawal")
    Call<ToWithdrawalRes> toWithdrawal(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);


    /**
     * 获取支付宝验证码
     * @param userToken
     * @return
     */
    @GET("api/business/agent/getVerificationCode")
    Call<BaseResponse> agentgetVerificationCode(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 更新支付宝
     * @param userToken
     * @return
     */
    @POST("api/business/agent/editAlipay")
    Call<BaseResponse> editAlipay(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body BindAlipayReq BindAlipayReq);

    /**
     * 绑定支付宝
     * @param userToken
     * @return
     */
    @POST("api/business/agent/bindAlipay")
    Call<BaseResponse> bindAlipay(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body BindAlipayReq BindAlipayReq);


    /**
     * 申请提现
     * @param userToken
     * @return
     */
    @POST("api/business/agent/withdrawal")
    Call<BaseResponse> withdrawal(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body WithdrawalReq WithdrawalReq);

    /**
     * 获取角色类型
     * @param userToken
     * @return
     */
    @GET("api/business/agent/roleTypeList")
    Call<RoleTypeListRes> roleTypeList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 提交订单售后申请
     * @param userToken
     * @return
     */
    @POST("api/afterSale/orderRefundSubmit")
    Call<StringRes> orderRefundSubmit(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body OrderRefundSubmitReq OrderRefundSubmitReq);

    /**
     * 获取订单售后申请计费
     * @param userToken
     * @return
     */
    @POST("api/afterSale/orderRefundConfirm")
    Call<OrderRefundConfirmRes> orderRefundConfirm(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body OrderRefundConfirmReq OrderRefundConfirmReq);

    /**
     * 获取退货退款订单售后申请计费
     * @param userToken
     * @return
     */
    @POST("api/afterSale/orderReturnRefundConfirm")
    Call<OrderRefund2ConfirmRes> orderRefund2Confirm(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body OrderRefundConfirmReq OrderRefundConfirmReq );

    /**
     * 提交退货退款订单售后申请
     * @param userToken
     * @return
     */
    @POST("api/afterSale/orderReturnRefundSubmit")
    Call<StringRes> orderRefund2Submit(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body OrderRefund2SubmitReq OrderRefund2SubmitReq );

    /**
     * 获取售后列表
     * @param userToken
     * @return
     */
    @GET("api/afterSale/getMemberAfterSaleOrdersPage")
    Call<GetMemberAfterSaleOrdersPageRes> getMemberAfterSaleOrdersPage(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "current") String current, @Query( "size") String size, @Query("keyword") String keyword );

    /**
     * 获取售后退款详情
     * @param userToken
     * @return
     */
    @GET("api/afterSale/getMemberAfterOrdersRefundDetail")
    Call<GetMemberAfterOrdersRefundDetailRes> getMemberAfterOrdersRefundDetail(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "id") String current );

    /**
     * 取消售后申请
     * @param userToken
     * @return
     */
    @GET("api/afterSale/memberCancel")
    Call<BaseResponse> memberCancel(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("id") String id);

    /**
     * 删除售后记录
     * @param userToken
     * @return
     */
    @GET("api/afterSale/memberDelete")
    Call<BaseResponse> memberDelete(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("id") String id);

    /**
     * 修改地址
     * @param userToken
     * @return
     */
    @GET("api/orders/changeOrderAddress")
    Call<BaseResponse> changeOrderAddress(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("addressId") String addressId, @Query( "orderId") String current );

    /**
     * 获取全部快递公司
     * @param userToken
     * @return
     */
    @GET("common/getAllExpress")
    Call<GetAllExpressRes> getAllExpress(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken );

    /**
     * 上传快递单号
     * @param userToken
     * @return
     */
    @POST("api/afterSale/uploadExpressNo")
    Call<BaseResponse> uploadExpressNo(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Body uploadExpressNoReq uploadExpressNoReq);

    /**
     * 获取小程序码
     * @param userToken
     * @return
     */
    @GET("api/wxMiniApp/getWxACode")
    Call<StringRes> getWxACode(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query("page") String page,@Query("scene") String scene);

    /**
     * 获取小程序跳转链接
     * @param userToken
     * @return
     */
    @GET("api/wxMiniApp/getWxSchemeUrl")
    Call<StringRes> getWxSchemeUrl(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Query("path") String path,@Query("query") String query);

    /**
     * 代理注销提示
     * @param userToken
     * @return
     */
    @GET("api/member/agentLogoffHint")
    Call<StringRes> agentLogoffHint(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 拆盒状态查询
     * @param userToken
     * @return
     */
    @GET("api/blind/box/toReceiveBlindBoxGoods")
    Call<ReceiveBlindBoxGoodsRes> toReceiveBlindBoxGoods(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken, @Query( "orderId") String orderId);

    /**
     * 首页商品列表
     * @param userToken
     * @return
     */
    @GET("api/home/goodsList")
    Call<HomeGoodsListRes> homegoodsList(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 获取安卓版本
     * @param userToken
     * @return
     */
    @GET("api/home/android/version")
    Call<StringRes> version(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 首页
     * @param userToken
     * @return
     */
    @GET("api/home")
    Call<HomeRes> home(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 解绑微信
     * @param userToken
     * @return
     */
    @GET("api/member/unBindWx")
    Call<BaseResponse> unBindWx(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken);

    /**
     * 微信一键注册
     * @param userToken
     * @return
     */
    @POST("api/member/appWxOneClickRegister")
    Call<UserRes> appWxOneClickRegister(@Header("okhttp_tag") String okhttp_tag, @Header("token") String userToken,@Body AppWxOneClickRegisterReq AppPhoneOneClickRegisterReq);
}
