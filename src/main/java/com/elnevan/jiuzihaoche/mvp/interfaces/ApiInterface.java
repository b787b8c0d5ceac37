/*
 * Describes the remote car, contract, integral-order and account calls as one Retrofit service
 * interface, whose implementation Retrofit generates from the annotations. Each method joins an
 * HTTP verb, a path relative to the base URL and one way of passing data. Each returns an RxJava
 * Observable typed with the bean the response body is converted into. Multipart methods carry a
 * single MultipartBody.Part, and Identification also sends the card side as a query parameter next
 * to the uploaded image. Path identifiers are int except idCard and sysShippingId, which are
 * strings. resetPayPwd and resetLoginPwd both map to ResetPayPwdBean.
 */
package com.elnevan.jiuzihaoche.mvp.interfaces;

import com.elnevan.jiuzihaoche.mvp.bean.AddAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.AddressDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAgainBean;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleOrderDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.AuthenticationStatusBean;
import com.elnevan.jiuzihaoche.mvp.bean.BannerBean;
import com.elnevan.jiuzihaoche.mvp.bean.BrandsBean;
import com.elnevan.jiuzihaoche.mvp.bean.BusinessLicenseBean;
import com.elnevan.jiuzihaoche.mvp.bean.BuyOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.CancelAfterSaleBean;
import com.elnevan.jiuzihaoche.mvp.bean.CancelOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarCollectBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarFootBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarSourceOfferBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreListBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.ChangeAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.ChangePayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean;
import com.elnevan.jiuzihaoche.mvp.bean.CollectCancelBean;
import com.elnevan.jiuzihaoche.mvp.bean.CollectSureBean;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeBean;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeCollectBean;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeFootBean;
import com.elnevan.jiuzihaoche.mvp.bean.CommitAfterSaleBean;
import com.elnevan.jiuzihaoche.mvp.bean.CommitContractBean;
import com.elnevan.jiuzihaoche.mvp.bean.CommitOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.ContractMyBean;
import com.elnevan.jiuzihaoche.mvp.bean.ContractOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.ContractOrderQueryBean;
import com.elnevan.jiuzihaoche.mvp.bean.CreateContractBean;
import com.elnevan.jiuzihaoche.mvp.bean.DelAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.DeleteOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.EnterpriseCertificateBean;
import com.elnevan.jiuzihaoche.mvp.bean.FaceRecognitionBean;
import com.elnevan.jiuzihaoche.mvp.bean.FeedBackBean;
import com.elnevan.jiuzihaoche.mvp.bean.FileUpBean;
import com.elnevan.jiuzihaoche.mvp.bean.FirstSetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.bean.GetSignatureBean;
import com.elnevan.jiuzihaoche.mvp.bean.GoodsDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.HotCarsBean;
import com.elnevan.jiuzihaoche.mvp.bean.IdentificationBean;
import com.elnevan.jiuzihaoche.mvp.bean.IdentificationInfoBean;
import com.elnevan.jiuzihaoche.mvp.bean.IdentityVerificationBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralConversionBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralOrderDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralPayBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralRecordsBean;
import com.elnevan.jiuzihaoche.mvp.bean.InvitationCodeBean;
import com.elnevan.jiuzihaoche.mvp.bean.IsSetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean;
import com.elnevan.jiuzihaoche.mvp.bean.LogoutBean;
import com.elnevan.jiuzihaoche.mvp.bean.LookForCarOfferBean;
import com.elnevan.jiuzihaoche.mvp.bean.LookforCarBean;
import com.elnevan.jiuzihaoche.mvp.bean.LookforCarDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.ModuleConfigsBean;
import com.elnevan.jiuzihaoche.mvp.bean.MyAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.MyInfoBean;
import com.elnevan.jiuzihaoche.mvp.bean.MyOfferBean;
import com.elnevan.jiuzihaoche.mvp.bean.MyTeamBean;
import com.elnevan.jiuzihaoche.mvp.bean.OldPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.OnOffBean;
import com.elnevan.jiuzihaoche.mvp.bean.PayCountBean;
import com.elnevan.jiuzihaoche.mvp.bean.PayForSignatureBean;
import com.elnevan.jiuzihaoche.mvp.bean.PaythetokenBean;
import com.elnevan.jiuzihaoche.mvp.bean.PersonalCertificateBean;
import com.elnevan.jiuzihaoche.mvp.bean.PutawayBean;
import com.elnevan.jiuzihaoche.mvp.bean.RefreshTokenBean;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterBean;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterLoginBean;
import com.elnevan.jiuzihaoche.mvp.bean.ResetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.SearchResultBean;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.mvp.bean.ServiceTelBean;
import com.elnevan.jiuzihaoche.mvp.bean.SetAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.SignContractBean;
import com.elnevan.jiuzihaoche.mvp.bean.UnsubscribeBean;
import com.elnevan.jiuzihaoche.mvp.bean.UserinfoBean;
import com.elnevan.jiuzihaoche.mvp.bean.VersionsBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {
    //获取验证码
    @POST("sms/smsCode")
    Observable<GetCodeBean> getCode(
            @QueryMap HashMap<String, String> map
    );

    //登录
    @POST("auth/b_user/login")
    Observable<LoginBean> login(
            @Body RequestBody jsonArray
    );

    //登出
    @DELETE("auth/b_user/logout")
    Observable<LogoutBean> logout(
            @QueryMap HashMap<String, String> map
    );

    //注册
    @POST("system/user/register")
    Observable<RegisterLoginBean> registerLogin(
            @Body RequestBody jsonArray
    );

    //获取版本
    @GET("system/version/newinfo")
    Observable<VersionsBean> versions(
            @QueryMap HashMap<String, String> map
    );

    //获取平台轮播图
    @GET("system/banners")
    Observable<BannerBean> banners(
            @QueryMap HashMap<String, String> map
    );

    //获取品牌
    @GET("car/carSources/brands")
    Observable<BrandsBean> brands(
            @QueryMap HashMap<String, String> map
    );

    //热门车源
    @GET("car/hotCars/")
    Observable<HotCarsBean> hotCars(
            @QueryMap HashMap<String, String> map
    );

    //获取车源信息
    @GET("car/carSources/")
    Observable<CarsourceBean> carSources(
            @QueryMap HashMap<String, String> map
    );

    //获取车源详情
    @GET("car/carSources/{carId}")
    Observable<CarsourceDetailsBean> carSourcesDetails(
            @Path("carId") int carId
    );

    //获取车源收藏列表
    @GET("car/carCollects/list")
    Observable<CarCollectBean> carCollect(
            @QueryMap HashMap<String, String> map
    );

    //浏览足迹查询
    @GET("car/car-footprints/")
    Observable<CarFootBean> carFoot(
            @QueryMap HashMap<String, String> map
    );

    //开关配置
    @GET("system/onOff/")
    Observable<OnOffBean> onOff(
            @QueryMap HashMap<String, String> map
    );

    //查询
    @GET("car/carOffer/")
    Observable<SellBean> sell(
            @QueryMap HashMap<String, String> map
    );

    //注册查询
    @GET("car/carSources/register")
    Observable<RegisterBean> register(
            @QueryMap HashMap<String, String> map
    );

    //获取挂牌人
    @GET("car/carSources/putaways")
    Observable<PutawayBean> putaway(
            @QueryMap HashMap<String, String> map
    );

    //获取检索结果
    @GET("car/carSources/")
    Observable<SearchResultBean> searchResult(
            @QueryMap HashMap<String, String> map
    );

    //获取个人信息
    @GET("system/user/my")
    Observable<MyInfoBean> myInfo(
            @QueryMap HashMap<String, String> map
    );

    //意见反馈
    @PUT("system/feedback/batch")
    Observable<FeedBackBean> feedback(
            @QueryMap HashMap<String, String> map
    );

    //文件上传
    @Multipart
    @POST("file/upload")
    Observable<FileUpBean> fileUp(
            @Part MultipartBody.Part map
    );

    //学堂
    @GET("college/knowledges")
    Observable<CollegeBean> college(
            @QueryMap HashMap<String, String> map
    );

    //我的学堂收藏列表
    @GET("college/my/knowledge/collects")
    Observable<CollegeCollectBean> collegeCollectss(
            @QueryMap HashMap<String, String> map
    );

    //学堂足迹
    @GET("college/college-footprints/")
    Observable<CollegeFootBean> collegeFoot(
            @QueryMap HashMap<String, String> map
    );

    //获取学堂详情
    @GET("college/knowledges/{knowledgeId}")
    Observable<CollegeDetailsBean> collegeDetails(
            @Path("knowledgeId") int knowledgeId
    );

    //收藏确认
    @PUT("college/collect/{collegeId}")
    Observable<CollectSureBean> collectSure(
            @Path("collegeId") int collegeId
    );

    //取消收藏
    @DELETE("college/unCollect/{collegeId}")
    Observable<CollectCancelBean> collectCancel(
            @Path("collegeId") int collegeId
    );

    //订单查询
    @GET("order/carOrders/")
    Observable<BuyOrderBean> buyorder(
            @QueryMap HashMap<String, String> map
    );

    //付款查询
    @GET("pay/payToApp")
    Observable<PayForSignatureBean> payForSignature(
            @QueryMap HashMap<String, String> map
    );

    //更新支付结果
    @POST("pay/payResultToken")
    Observable<PaythetokenBean> payTheToken(
            @QueryMap HashMap<String, String> map
    );

    //刷新token
    @POST("auth/b_user/refresh")
    Observable<RefreshTokenBean> refreshToken(
            @QueryMap HashMap<String, String> map
    );

    //查找用户信息
    @GET("system/user/getInfo")
    Observable<UserinfoBean> userinfo(
            @QueryMap HashMap<String, String> map
    );

    //获取客服电话
    @GET("system/user/customService")
    Observable<ServiceTelBean> serviceTel(
            @QueryMap HashMap<String, String> map
    );

    //车源报价
    @PUT("car/carOffer/")
    Observable<CarSourceOfferBean> carsourceoffer(
            @Body RequestBody jsonArray
    );

    //供货商车源列表
    @GET("car/shop/myCars")
    Observable<CarStoreListBean> carStoreList(
            @QueryMap HashMap<String, String> map
    );

    //获取供货商店铺信息
    @GET("car/shop")
    Observable<CarStoreBean> carStore(
            @QueryMap HashMap<String, String> map
    );

    //我的找车报价
    @GET("order/Offer/")
    Observable<MyOfferBean> myOffer(
            @QueryMap HashMap<String, String> map
    );

    //找车列表
    @GET("order/findCar/")
    Observable<LookforCarBean> lookForCar(
            @QueryMap HashMap<String, String> map
    );

    //获取找车详情
    @GET("order/findCar/{poolId}")
    Observable<LookforCarDetailsBean> lookForCarDetails(
            @Path("poolId") int poolId
    );

    //新增找车报价
    @PUT("order/Offer/")
    Observable<LookForCarOfferBean> lookForCarOffer(
            @Body RequestBody jsonArray
    );

    //获取我的下级列表
    @GET("system/user/identity/myTeam")
    Observable<MyTeamBean> myTeam(
            @QueryMap HashMap<String, String> map
    );

    //修改支付密码
    @PUT("system/user/password")
    Observable<ChangePayPwdBean> changePayPwd(
            @Body RequestBody jsonArray
    );

    //账号是否设置支付密码
    @GET("system/user/password")
    Observable<IsSetPayPwdBean> isSetPayPwd(
            @QueryMap HashMap<String, String> map
    );

    //首次设置支付密码
    @POST("system/user/password")
    Observable<FirstSetPayPwdBean> firstSetPayPwd(
            @Body RequestBody jsonArray
    );

    //查询二要素信息
    @GET("system/user/check/idCard/{idCard}")
    Observable<IdentityVerificationBean> identityVerification(
            @Path("idCard") String idCard
    );

    //身份证认证
    @Multipart
    @POST("contract/ocrIdCard")
    Observable<IdentificationBean> Identification(
            @Part MultipartBody.Part part,
            @Query("idCardSide") String idCardSide
    );

    //身份证认证信息保存
    @POST("system/user/identificationInfo")
    Observable<IdentificationInfoBean> identificationInfo(
            @QueryMap HashMap<String, String> map
    );

    //个人认证
    @POST("contract/bank_card/3")
    Observable<PersonalCertificateBean> PersonalCertificate(
            @Body RequestBody jsonArray
    );

    //企业认证
    @POST("contract/company/3")
    Observable<EnterpriseCertificateBean> EnterpriseCertificate(
            @Body RequestBody jsonArray
    );

    //获取签署认证状态
    @GET("contract/signStatus")
    Observable<AuthenticationStatusBean> AuthenticationStatus(
            @QueryMap HashMap<String, String> map
    );

    //验证码是否正确
    @POST("system/user/check/smsCode")
    Observable<CodeIsCorrectBean> codeIsCorrect(
            @Body RequestBody jsonArray
    );

    //人脸识别
    @POST("contract/face")
    Observable<FaceRecognitionBean> FaceRecognition(
            @Body RequestBody jsonArray
    );

    //获取营业执照OCR认证
    @Multipart
    @POST("contract/businessLicense")
    Observable<BusinessLicenseBean> businessLicense(
            @Part MultipartBody.Part part
    );

    //创建合同
    @POST("contract/contract")
    Observable<CreateContractBean> createContract(
            @Body RequestBody jsonArray
    );

    //签署合同
    @POST("contract/contractSign")
    Observable<SignContractBean> SignContract(
            @Body RequestBody jsonArray
    );

    //我的合同
    @GET("contract/my")
    Observable<ContractMyBean> contractMy(
            @QueryMap HashMap<String, String> map
    );

    //提交合同
    @POST("contract/submit")
    Observable<CommitContractBean> CommitContract(
            @QueryMap HashMap<String, String> map
    );

    //查询合同订单
    @GET("order/contract-order")
    Observable<ContractOrderQueryBean> ContractOrderQuery(
            @QueryMap HashMap<String, String> map
    );

    //提交合同订单
    @POST("order/contract-order")
    Observable<ContractOrderBean> ContractOrder(
            @QueryMap HashMap<String, String> map
    );

    //修改密码--原支付密码验证
    @POST("system/user/payPassword/check")
    Observable<OldPayPwdBean> oldPayPwd(
            @Body RequestBody jsonArray
    );

    //重置
    @PUT("system/user/password/reset")
    Observable<ResetPayPwdBean> resetPayPwd(
            @Body RequestBody jsonArray
    );

    //找回登录密码
    @PUT("system/user/loginPassword/reset")
    Observable<ResetPayPwdBean> resetLoginPwd(
            @Body RequestBody jsonArray
    );

    //新增地址
    @POST("system/sys-shipping-address/")
    Observable<AddAddressBean> addAddress(
            @Body RequestBody jsonArray
    );

    //查询收货地址
    @GET("system/sys-shipping-address/info/{sysShippingId}")
    Observable<AddressDetailsBean> addressDetails(
            @Path("sysShippingId") String sysShippingId
    );

    //获取收货地址列表
    @GET("system/sys-shipping-address/list")
    Observable<MyAddressBean> myAddress(
            @QueryMap HashMap<String, String> map
    );

    //修改收货地址
    @PUT("system/sys-shipping-address/alter")
    Observable<ChangeAddressBean> changeAddress(
            @Body RequestBody jsonArray
    );

    //删除收货地址
    @DELETE("system/sys-shipping-address/")
    Observable<DelAddressBean> delAddress(
            @QueryMap HashMap<String, String> map
    );

    //设置默认收货地址
    @PUT("system/sys-shipping-address/")
    Observable<SetAddressBean> setAddress(
            @Body RequestBody jsonArray
    );

    //获取合同印章
    @GET("contract/seal/{contractId}")
    Observable<GetSignatureBean> getSignature(
            @Path("contractId") int contractId
    );

    //获取积分转换比例
    @GET("integral/goodsWindows")
    Observable<IntegralConversionBean> integralConversion(
            @QueryMap HashMap<String, String> map
    );

    //获取模块配置按钮列表
    @GET("integral/moduleConfigs")
    Observable<ModuleConfigsBean> moduleConfigs(
            @QueryMap HashMap<String, String> map
    );

    //获取积分记录
    @GET("integral/integralRecords")
    Observable<IntegralRecordsBean> integralRecords(
            @QueryMap HashMap<String, String> map
    );

    //注销
    @PUT("system/limit/")
    Observable<UnsubscribeBean> unsubscribe(
            @Body RequestBody jsonArray
    );

    //获取积分订单列表
    @GET("integral/b/orders")
    Observable<IntegralOrderBean> integralOrder(
            @QueryMap HashMap<String, String> map
    );

    //获取积分商品详情
    @GET("integral/goods/{goodsId}")
    Observable<GoodsDetailsBean> goodsDetails(
            @Path("goodsId") int goodsId
    );

    //获取积分订单详情
    @GET("integral/b/order/{orderId}")
    Observable<IntegralOrderDetailsBean> integralOrderDetails(
            @Path("orderId") int orderId
    );

    //取消积分订单
    @DELETE("integral/b/order/cancel/{orderId}")
    Observable<CancelOrderBean> cancelOrder(
            @Path("orderId") int orderId
    );

    //删除积分订单
    @DELETE("integral/b/order/{orderId}")
    Observable<DeleteOrderBean> deleteOrder(
            @Path("orderId") int orderId
    );

    //获取售后订单列表
    @GET("integral/b/afterSale")
    Observable<AfterSaleOrderBean> afterSaleOrder(
            @QueryMap HashMap<String, String> map
    );

    //获取售后订单详情
    @GET("integral/b/afterSale/{afterSaleId}")
    Observable<AfterSaleOrderDetailsBean> afterSaleOrderDetails(
            @Path("afterSaleId") int afterSaleId
    );

    //取消售后申请
    @DELETE("integral/b/afterSale/{afterSaleId}")
    Observable<CancelAfterSaleBean> cancelAfterSale(
            @Path("afterSaleId") int afterSaleId
    );

    //再次提交售后
    @PUT("integral/afterSale/b/again")
    Observable<AfterSaleAgainBean> afterSaleAgain(
            @Body RequestBody jsonArray
    );

    //积分订单支付
    @PUT("integral/b/order/pay")
    Observable<IntegralPayBean> integralPay(
            @Body RequestBody jsonArray
    );

    //提交订单
    @POST("integral/b/order")
    Observable<CommitOrderBean> commitOrder(
            @Body RequestBody jsonArray
    );

    //提交售后订单
    @POST("integral/b/afterSale")
    Observable<CommitAfterSaleBean> commitAfterSale(
            @Body RequestBody jsonArray
    );

    //售后退货信息
    @PUT("integral/b/afterSale/sendMessage")
    Observable<AfterSaleAddressBean> afterSaleAddress(
            @Body RequestBody jsonArray
    );

    //获取我的邀请码
    @GET("system/user/invitationCode")
    Observable<InvitationCodeBean> invitationCode(
            @QueryMap HashMap<String, String> map
    );

    //学堂播放次数
    @POST("college/knowledge/play")
    Observable<PayCountBean> payCount(
            @QueryMap HashMap<String, String> map
    );
}
