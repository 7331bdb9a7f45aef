/*
 * Wraps the app's backend in one Retrofit client: the nested Api interface maps each call to a
 * POST on a path relative to R.string.base_url. Gson turns JsonObject bodies into JSON and replies
 * into the entry types, and the RxJava2 adapter hands each reply back as an Observable. Every
 * forwarding method of NetWork calls the Api method of the same name and passes the result through
 * on(), so the request runs on the io scheduler and its answer or error reaches the subscriber on
 * the Android main thread. Callers share the single instance from getInstance(), and no request is
 * sent until they subscribe.
 */
package com.brilenix.zhifa.network;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.app.app;
import com.brilenix.zhifa.entry.AgentDetail;
import com.brilenix.zhifa.entry.AgentList;
import com.brilenix.zhifa.entry.AgentNum;
import com.brilenix.zhifa.entry.AuthList;
import com.brilenix.zhifa.entry.BindNumber;
import com.brilenix.zhifa.entry.BodyBean;
import com.brilenix.zhifa.entry.Collect;
import com.brilenix.zhifa.entry.Communication;
import com.brilenix.zhifa.entry.CommunicationList;
import com.brilenix.zhifa.entry.Evaluation;
import com.brilenix.zhifa.entry.EvaluationDetailList;
import com.brilenix.zhifa.entry.ExpertsStatus;
import com.brilenix.zhifa.entry.FeedBack;
import com.brilenix.zhifa.entry.HistoryBean;
import com.brilenix.zhifa.entry.IssueComment;
import com.brilenix.zhifa.entry.IssueList;
import com.brilenix.zhifa.entry.Keyword;
import com.brilenix.zhifa.entry.MaterialsBean;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.OrderBean;
import com.brilenix.zhifa.entry.OrderDetail;
import com.brilenix.zhifa.entry.PartnerList;
import com.brilenix.zhifa.entry.PayMoney;
import com.brilenix.zhifa.entry.PayOrder;
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.entry.QuestionAsk;
import com.brilenix.zhifa.entry.QuestionDetail;
import com.brilenix.zhifa.entry.QuestionIssueDetail;
import com.brilenix.zhifa.entry.Share;
import com.brilenix.zhifa.entry.TeamEvaluateDetail;
import com.brilenix.zhifa.entry.Thumbup;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.entry.UserMessage;
import com.brilenix.zhifa.entry.Version;
import com.brilenix.zhifa.entry.WalletInfo;
import com.brilenix.zhifa.entry.WechatPay;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's calls to its backend (R.string.base_url): each method POSTs its JSON (or its upload) to
 * the path of its own name, runs on the io scheduler and answers on the main thread.
 */
public class NetWork {

    /**
     * Set on the first getInstance() call and never cleared, so every caller shares one Retrofit
     * client and one Api proxy.
     */
    private static NetWork instance;
    /**
     * Retrofit-generated proxy of Api; each call on it returns a cold Observable that performs the
     * HTTP request only when subscribed, and again on every further subscription.
     */
    private final Api api;

    /**
     * Reads the base URL through app.getInstance(), so the application object must already exist
     * when getInstance() is first called. Retrofit rejects a base URL that does not end in '/',
     * and the relative paths of Api are resolved against it. The RxJava2 adapter is created
     * without a scheduler, which leaves the thread choice to on().
     */
    private NetWork() {
        api = new Retrofit.Builder()
                .baseUrl(app.getInstance().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * synchronized so that two threads calling at once cannot both see null and build two clients;
     * after the first call the lock only guards a null check.
     */
    public static synchronized NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    /**
     * subscribeOn(io) moves the blocking HTTP call off the caller's thread, and
     * observeOn(mainThread) delivers onNext, onError and onComplete on the UI thread so
     * subscribers can touch views. A subscriber that passes no error consumer gets network and
     * parse failures routed to RxJava's global error handler, which by default crashes the app.
     */
    private static <T> Observable<T> on(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like every JsonObject method below, sends the caller's object unchanged as the whole request
     * body; Keyword is also the reply type of getkeywordByUser.
     */
    public Observable<Keyword> addKeyword(JsonObject json) {
        return on(api.addKeyword(json));
    }

    public Observable<BodyBean> addSearch(JsonObject json) {
        return on(api.addSearch(json));
    }

    public Observable<BodyBean> agent(JsonObject json) {
        return on(api.agent(json));
    }

    public Observable<BodyBean> agentApprove(JsonObject json) {
        return on(api.agentApprove(json));
    }

    public Observable<AgentDetail> agentDetail(JsonObject json) {
        return on(api.agentDetail(json));
    }

    public Observable<AgentList> agentList(JsonObject json) {
        return on(api.agentList(json));
    }

    public Observable<BodyBean> authState(JsonObject json) {
        return on(api.authState(json));
    }

    public Observable<BodyBean> authUser(JsonObject json) {
        return on(api.authUser(json));
    }

    public Observable<BodyBean> authUserApprove(JsonObject json) {
        return on(api.authUserApprove(json));
    }

    public Observable<BodyBean> authUserReject(JsonObject json) {
        return on(api.authUserReject(json));
    }

    public Observable<BindNumber> bindNumber(JsonObject json) {
        return on(api.bindNumber(json));
    }

    public Observable<BodyBean> cancleNewAnswer(JsonObject json) {
        return on(api.cancleNewAnswer(json));
    }

    public Observable<BodyBean> cityPrice(JsonObject json) {
        return on(api.cityPrice(json));
    }

    public Observable<BodyBean> clearSearch(JsonObject json) {
        return on(api.clearSearch(json));
    }

    /**
     * Takes a ready RequestBody instead of a JsonObject, so the caller picks the content type and
     * encoding; the same holds for every RequestBody method below.
     */
    public Observable<BodyBean> commentPublish(RequestBody body) {
        return on(api.commentPublish(body));
    }

    /**
     * Communication is also the reply of communicationOrderStatus, so both answers can be read by
     * the same code.
     */
    public Observable<Communication> communication(JsonObject json) {
        return on(api.communication(json));
    }

    public Observable<AuthList> communicationAuthList(JsonObject json) {
        return on(api.communicationAuthList(json));
    }

    public Observable<BodyBean> communicationCreate(JsonObject json) {
        return on(api.communicationCreate(json));
    }

    /**
     * CommunicationList is shared with communicationRecordList.
     */
    public Observable<CommunicationList> communicationList(JsonObject json) {
        return on(api.communicationList(json));
    }

    public Observable<Communication> communicationOrderStatus(JsonObject json) {
        return on(api.communicationOrderStatus(json));
    }

    public Observable<CommunicationList> communicationRecordList(JsonObject json) {
        return on(api.communicationRecordList(json));
    }

    public Observable<BodyBean> communicationStatus(JsonObject json) {
        return on(api.communicationStatus(json));
    }

    public Observable<BodyBean> communicationUpdate(JsonObject json) {
        return on(api.communicationUpdate(json));
    }

    public Observable<BodyBean> crateCommunicationStatus(JsonObject json) {
        return on(api.crateCommunicationStatus(json));
    }

    public Observable<BodyBean> createGroup(JsonObject json) {
        return on(api.createGroup(json));
    }

    public Observable<BodyBean> evaluate(JsonObject json) {
        return on(api.evaluate(json));
    }

    public Observable<Evaluation> evaluateList(JsonObject json) {
        return on(api.evaluateList(json));
    }

    public Observable<ExpertsStatus> expertsStatus(JsonObject json) {
        return on(api.expertsStatus(json));
    }

    public Observable<BodyBean> feedback(JsonObject json) {
        return on(api.feedback(json));
    }

    public Observable<FeedBack> feedbackList(JsonObject json) {
        return on(api.feedbackList(json));
    }

    public Observable<BodyBean> genUserSig(JsonObject json) {
        return on(api.genUserSig(json));
    }

    public Observable<BodyBean> getAppPagePay(JsonObject json) {
        return on(api.getAppPagePay(json));
    }

    /**
     * MenuClass is the reply type shared by getCity, getProvince, getmenuClass, getmenuClass2 and
     * menuSearch.
     */
    public Observable<MenuClass> getCity(JsonObject json) {
        return on(api.getCity(json));
    }

    public Observable<IssueComment> getComment(JsonObject json) {
        return on(api.getComment(json));
    }

    public Observable<QuestionIssueDetail> getCommentDetail(JsonObject json) {
        return on(api.getCommentDetail(json));
    }

    public Observable<IssueList> getIssueList(JsonObject json) {
        return on(api.getIssueList(json));
    }

    public Observable<MaterialsBean> getMaterialList(JsonObject json) {
        return on(api.getMaterialList(json));
    }

    public Observable<OrderDetail> getOrderDetail(JsonObject json) {
        return on(api.getOrderDetail(json));
    }

    /**
     * Takes no argument: the POST carries no body, unlike the JsonObject calls; getmenuClass is
     * the other call without input.
     */
    public Observable<MenuClass> getProvince() {
        return on(api.getProvince());
    }

    public Observable<QuestionDetail> getQuestionDetail(JsonObject json) {
        return on(api.getQuestionDetail(json));
    }

    /**
     * The only call whose input travels in the URL: id is appended as the query parameter id and
     * the POST has no body. Retrofit leaves the parameter out when id is null.
     */
    public Observable<TeamEvaluateDetail> getTeamEvaluateDetail(String id) {
        return on(api.getTeamEvaluateDetail(id));
    }

    /**
     * User is also the reply of topwdLogin and updateMobile.
     */
    public Observable<User> getUser(JsonObject json) {
        return on(api.getUser(json));
    }

    public Observable<Version> getVersion(JsonObject json) {
        return on(api.getVersion(json));
    }

    public Observable<Keyword> getkeywordByUser(JsonObject json) {
        return on(api.getkeywordByUser(json));
    }

    public Observable<MenuClass> getmenuClass() {
        return on(api.getmenuClass());
    }

    public Observable<MenuClass> getmenuClass2(JsonObject json) {
        return on(api.getmenuClass2(json));
    }

    public Observable<HistoryBean> historySearch(JsonObject json) {
        return on(api.historySearch(json));
    }

    public Observable<BodyBean> invitationAccept(JsonObject json) {
        return on(api.invitationAccept(json));
    }

    public Observable<BodyBean> invitationUser(JsonObject json) {
        return on(api.invitationUser(json));
    }

    /**
     * Shares the QuestionIssueDetail reply type with getCommentDetail.
     */
    public Observable<QuestionIssueDetail> isAnswer(JsonObject json) {
        return on(api.isAnswer(json));
    }

    public Observable<BodyBean> isPush(JsonObject json) {
        return on(api.isPush(json));
    }

    /**
     * Question is the reply of eight calls: issueByUser, issuePayByUser, queryByUserAnswerRecord,
     * toByUserAnswerList, toByUserInvitationList, toQuestionHeartList, toQuestionList and
     * toTeamQuestionList.
     */
    public Observable<Question> issueByUser(JsonObject json) {
        return on(api.issueByUser(json));
    }

    public Observable<Question> issuePayByUser(JsonObject json) {
        return on(api.issuePayByUser(json));
    }

    public Observable<MenuClass> menuSearch(JsonObject json) {
        return on(api.menuSearch(json));
    }

    public Observable<PayMoney> moneyByUser(JsonObject json) {
        return on(api.moneyByUser(json));
    }

    public Observable<AgentNum> myAgentNum(JsonObject json) {
        return on(api.myAgentNum(json));
    }

    public Observable<PartnerList> partnerIncomeList(RequestBody body) {
        return on(api.partnerIncomeList(body));
    }

    public Observable<BodyBean> praiseAuth(JsonObject json) {
        return on(api.praiseAuth(json));
    }

    public Observable<BodyBean> push(JsonObject json) {
        return on(api.push(json));
    }

    public Observable<Question> queryByUserAnswerRecord(RequestBody body) {
        return on(api.queryByUserAnswerRecord(body));
    }

    public Observable<UserMessage> queryByUserMessage(JsonObject json) {
        return on(api.queryByUserMessage(json));
    }

    public Observable<PayOrder> queryPayList(RequestBody body) {
        return on(api.queryPayList(body));
    }

    public Observable<BodyBean> readCrate(JsonObject json) {
        return on(api.readCrate(json));
    }

    public Observable<BodyBean> recharge(JsonObject json) {
        return on(api.recharge(json));
    }

    public Observable<BodyBean> restPassword(RequestBody body) {
        return on(api.restPassword(body));
    }

    public Observable<Share> shareList(JsonObject json) {
        return on(api.shareList(json));
    }

    /**
     * Sends one part as a multipart/form-data body; the part's form name and file name come from
     * whoever builds it, since the Api annotation names none.
     */
    public Observable<BodyBean> toAddPics(MultipartBody.Part file) {
        return on(api.toAddPics(file));
    }

    /**
     * Each element of files becomes one part of the same multipart body, in list order, and userId
     * goes into the URL as the userId query parameter. OkHttp cannot build a multipart body with
     * no parts, so an empty list fails when the request is made.
     */
    public Observable<BodyBean> toAddPicsMaterial(List<MultipartBody.Part> files, String userId) {
        return on(api.toAddPicsMaterial(files, userId));
    }

    /**
     * Same single-part multipart upload as toAddPics, on its own path.
     */
    public Observable<BodyBean> toAddPosters(MultipartBody.Part file) {
        return on(api.toAddPosters(file));
    }

    public Observable<BodyBean> toAnswer(JsonObject json) {
        return on(api.toAnswer(json));
    }

    public Observable<Collect> toAuthCollect(JsonObject json) {
        return on(api.toAuthCollect(json));
    }

    /**
     * AuthList is shared by toAuthHeartList, toAuthList and communicationAuthList.
     */
    public Observable<AuthList> toAuthHeartList(JsonObject json) {
        return on(api.toAuthHeartList(json));
    }

    public Observable<AuthList> toAuthList(JsonObject json) {
        return on(api.toAuthList(json));
    }

    public Observable<Question> toByUserAnswerList(RequestBody body) {
        return on(api.toByUserAnswerList(body));
    }

    public Observable<Question> toByUserInvitationList(RequestBody body) {
        return on(api.toByUserInvitationList(body));
    }

    /**
     * Collect is shared with toAuthCollect.
     */
    public Observable<Collect> toCollect(JsonObject json) {
        return on(api.toCollect(json));
    }

    public Observable<BodyBean> toEdit(JsonObject json) {
        return on(api.toEdit(json));
    }

    public Observable<BodyBean> toOrderCreate(JsonObject json) {
        return on(api.toOrderCreate(json));
    }

    public Observable<BodyBean> toOrderPay(JsonObject json) {
        return on(api.toOrderPay(json));
    }

    public Observable<BodyBean> toOrderPayComment(JsonObject json) {
        return on(api.toOrderPayComment(json));
    }

    public Observable<OrderBean> toOrderQuery(JsonObject json) {
        return on(api.toOrderQuery(json));
    }

    public Observable<QuestionAsk> toQuestionAsk(RequestBody body) {
        return on(api.toQuestionAsk(body));
    }

    public Observable<Question> toQuestionHeartList(RequestBody body) {
        return on(api.toQuestionHeartList(body));
    }

    public Observable<Question> toQuestionList(JsonObject json) {
        return on(api.toQuestionList(json));
    }

    public Observable<BodyBean> toSend(RequestBody body) {
        return on(api.toSend(body));
    }

    public Observable<EvaluationDetailList> toTeamEvaluateList(RequestBody body) {
        return on(api.toTeamEvaluateList(body));
    }

    public Observable<Question> toTeamQuestionList(RequestBody body) {
        return on(api.toTeamQuestionList(body));
    }

    public Observable<Thumbup> toThumbup(RequestBody body) {
        return on(api.toThumbup(body));
    }

    public Observable<User> topwdLogin(JsonObject json) {
        return on(api.topwdLogin(json));
    }

    public Observable<BodyBean> unbindNumber(JsonObject json) {
        return on(api.unbindNumber(json));
    }

    public Observable<BodyBean> unsubscribe(JsonObject json) {
        return on(api.unsubscribe(json));
    }

    public Observable<BodyBean> updateComment(JsonObject json) {
        return on(api.updateComment(json));
    }

    public Observable<BodyBean> updateFeedback(JsonObject json) {
        return on(api.updateFeedback(json));
    }

    public Observable<User> updateMobile(JsonObject json) {
        return on(api.updateMobile(json));
    }

    public Observable<WalletInfo> walletInfo(JsonObject json) {
        return on(api.walletInfo(json));
    }

    /**
     * The only call that answers with WechatPay.
     */
    public Observable<WechatPay> wechatRecharge(JsonObject json) {
        return on(api.wechatRecharge(json));
    }

    public Observable<BodyBean> withdrawal(JsonObject json) {
        return on(api.withdrawal(json));
    }

    interface Api {
        /**
         * The reply is decoded by Gson into the Observable's type parameter. JSON fields missing
         * from the reply stay at their Java defaults, and a non-2xx status arrives as an
         * HttpException in onError.
         */
        @POST("addKeyword")
        Observable<Keyword> addKeyword(@Body JsonObject json);

        @POST("addSearch")
        Observable<BodyBean> addSearch(@Body JsonObject json);

        @POST("agent")
        Observable<BodyBean> agent(@Body JsonObject json);

        @POST("agentApprove")
        Observable<BodyBean> agentApprove(@Body JsonObject json);

        @POST("agentDetail")
        Observable<AgentDetail> agentDetail(@Body JsonObject json);

        @POST("agentList")
        Observable<AgentList> agentList(@Body JsonObject json);

        @POST("authState")
        Observable<BodyBean> authState(@Body JsonObject json);

        @POST("authUser")
        Observable<BodyBean> authUser(@Body JsonObject json);

        @POST("authUserApprove")
        Observable<BodyBean> authUserApprove(@Body JsonObject json);

        @POST("authUserReject")
        Observable<BodyBean> authUserReject(@Body JsonObject json);

        @POST("bindNumber")
        Observable<BindNumber> bindNumber(@Body JsonObject json);

        @POST("cancleNewAnswer")
        Observable<BodyBean> cancleNewAnswer(@Body JsonObject json);

        @POST("cityPrice")
        Observable<BodyBean> cityPrice(@Body JsonObject json);

        @POST("clearSearch")
        Observable<BodyBean> clearSearch(@Body JsonObject json);

        @POST("commentPublish")
        Observable<BodyBean> commentPublish(@Body RequestBody body);

        @POST("communication")
        Observable<Communication> communication(@Body JsonObject json);

        @POST("communicationAuthList")
        Observable<AuthList> communicationAuthList(@Body JsonObject json);

        @POST("communicationCreate")
        Observable<BodyBean> communicationCreate(@Body JsonObject json);

        @POST("communicationList")
        Observable<CommunicationList> communicationList(@Body JsonObject json);

        @POST("communicationOrderStatus")
        Observable<Communication> communicationOrderStatus(@Body JsonObject json);

        @POST("communicationRecordList")
        Observable<CommunicationList> communicationRecordList(@Body JsonObject json);

        @POST("communicationStatus")
        Observable<BodyBean> communicationStatus(@Body JsonObject json);

        @POST("communicationUpdate")
        Observable<BodyBean> communicationUpdate(@Body JsonObject json);

        @POST("crateCommunicationStatus")
        Observable<BodyBean> crateCommunicationStatus(@Body JsonObject json);

        @POST("createGroup")
        Observable<BodyBean> createGroup(@Body JsonObject json);

        @POST("evaluate")
        Observable<BodyBean> evaluate(@Body JsonObject json);

        @POST("evaluateList")
        Observable<Evaluation> evaluateList(@Body JsonObject json);

        @POST("expertsStatus")
        Observable<ExpertsStatus> expertsStatus(@Body JsonObject json);

        @POST("feedback")
        Observable<BodyBean> feedback(@Body JsonObject json);

        @POST("feedbackList")
        Observable<FeedBack> feedbackList(@Body JsonObject json);

        @POST("genUserSig")
        Observable<BodyBean> genUserSig(@Body JsonObject json);

        @POST("getAppPagePay")
        Observable<BodyBean> getAppPagePay(@Body JsonObject json);

        @POST("getCity")
        Observable<MenuClass> getCity(@Body JsonObject json);

        @POST("getComment")
        Observable<IssueComment> getComment(@Body JsonObject json);

        @POST("getCommentDetail")
        Observable<QuestionIssueDetail> getCommentDetail(@Body JsonObject json);

        @POST("getIssueList")
        Observable<IssueList> getIssueList(@Body JsonObject json);

        @POST("getMaterialList")
        Observable<MaterialsBean> getMaterialList(@Body JsonObject json);

        @POST("getOrderDetail")
        Observable<OrderDetail> getOrderDetail(@Body JsonObject json);

        @POST("getProvince")
        Observable<MenuClass> getProvince();

        @POST("getQuestionDetail")
        Observable<QuestionDetail> getQuestionDetail(@Body JsonObject json);

        @POST("getTeamEvaluateDetail")
        Observable<TeamEvaluateDetail> getTeamEvaluateDetail(@Query("id") String id);

        @POST("getUser")
        Observable<User> getUser(@Body JsonObject json);

        @POST("getVersion")
        Observable<Version> getVersion(@Body JsonObject json);

        @POST("getkeywordByUser")
        Observable<Keyword> getkeywordByUser(@Body JsonObject json);

        @POST("getmenuClass")
        Observable<MenuClass> getmenuClass();

        @POST("getmenuClass2")
        Observable<MenuClass> getmenuClass2(@Body JsonObject json);

        @POST("historySearch")
        Observable<HistoryBean> historySearch(@Body JsonObject json);

        @POST("invitationAccept")
        Observable<BodyBean> invitationAccept(@Body JsonObject json);

        @POST("invitationUser")
        Observable<BodyBean> invitationUser(@Body JsonObject json);

        @POST("isAnswer")
        Observable<QuestionIssueDetail> isAnswer(@Body JsonObject json);

        @POST("isPush")
        Observable<BodyBean> isPush(@Body JsonObject json);

        @POST("issueByUser")
        Observable<Question> issueByUser(@Body JsonObject json);

        @POST("issuePayByUser")
        Observable<Question> issuePayByUser(@Body JsonObject json);

        @POST("menuSearch")
        Observable<MenuClass> menuSearch(@Body JsonObject json);

        @POST("moneyByUser")
        Observable<PayMoney> moneyByUser(@Body JsonObject json);

        @POST("myAgentNum")
        Observable<AgentNum> myAgentNum(@Body JsonObject json);

        @POST("partnerIncomeList")
        Observable<PartnerList> partnerIncomeList(@Body RequestBody body);

        @POST("praiseAuth")
        Observable<BodyBean> praiseAuth(@Body JsonObject json);

        @POST("push")
        Observable<BodyBean> push(@Body JsonObject json);

        @POST("queryByUserAnswerRecord")
        Observable<Question> queryByUserAnswerRecord(@Body RequestBody body);

        @POST("queryByUserMessage")
        Observable<UserMessage> queryByUserMessage(@Body JsonObject json);

        @POST("queryPayList")
        Observable<PayOrder> queryPayList(@Body RequestBody body);

        @POST("readCrate")
        Observable<BodyBean> readCrate(@Body JsonObject json);

        @POST("recharge")
        Observable<BodyBean> recharge(@Body JsonObject json);

        @POST("restPassword")
        Observable<BodyBean> restPassword(@Body RequestBody body);

        @POST("shareList")
        Observable<Share> shareList(@Body JsonObject json);

        @Multipart
        @POST("toAddPics")
        Observable<BodyBean> toAddPics(@Part MultipartBody.Part file);

        @Multipart
        @POST("toAddPicsMaterial")
        Observable<BodyBean> toAddPicsMaterial(@Part List<MultipartBody.Part> files, @Query("userId") String userId);

        @Multipart
        @POST("toAddPosters")
        Observable<BodyBean> toAddPosters(@Part MultipartBody.Part file);

        @POST("toAnswer")
        Observable<BodyBean> toAnswer(@Body JsonObject json);

        @POST("toAuthCollect")
        Observable<Collect> toAuthCollect(@Body JsonObject json);

        @POST("toAuthHeartList")
        Observable<AuthList> toAuthHeartList(@Body JsonObject json);

        @POST("toAuthList")
        Observable<AuthList> toAuthList(@Body JsonObject json);

        @POST("toByUserAnswerList")
        Observable<Question> toByUserAnswerList(@Body RequestBody body);

        @POST("toByUserInvitationList")
        Observable<Question> toByUserInvitationList(@Body RequestBody body);

        @POST("toCollect")
        Observable<Collect> toCollect(@Body JsonObject json);

        @POST("toEdit")
        Observable<BodyBean> toEdit(@Body JsonObject json);

        @POST("toOrderCreate")
        Observable<BodyBean> toOrderCreate(@Body JsonObject json);

        @POST("toOrderPay")
        Observable<BodyBean> toOrderPay(@Body JsonObject json);

        @POST("toOrderPayComment")
        Observable<BodyBean> toOrderPayComment(@Body JsonObject json);

        @POST("toOrderQuery")
        Observable<OrderBean> toOrderQuery(@Body JsonObject json);

        @POST("toQuestionAsk")
        Observable<QuestionAsk> toQuestionAsk(@Body RequestBody body);

        @POST("toQuestionHeartList")
        Observable<Question> toQuestionHeartList(@Body RequestBody body);

        @POST("toQuestionList")
        Observable<Question> toQuestionList(@Body JsonObject json);

        @POST("toSend")
        Observable<BodyBean> toSend(@Body RequestBody body);

        @POST("toTeamEvaluateList")
        Observable<EvaluationDetailList> toTeamEvaluateList(@Body RequestBody body);

        @POST("toTeamQuestionList")
        Observable<Question> toTeamQuestionList(@Body RequestBody body);

        @POST("toThumbup")
        Observable<Thumbup> toThumbup(@Body RequestBody body);

        @POST("topwdLogin")
        Observable<User> topwdLogin(@Body JsonObject json);

        @POST("unbindNumber")
        Observable<BodyBean> unbindNumber(@Body JsonObject json);

        @POST("unsubscribe")
        Observable<BodyBean> unsubscribe(@Body JsonObject json);

        @POST("updateComment")
        Observable<BodyBean> updateComment(@Body JsonObject json);

        @POST("updateFeedback")
        Observable<BodyBean> updateFeedback(@Body JsonObject json);

        @POST("updateMobile")
        Observable<User> updateMobile(@Body JsonObject json);

        @POST("walletInfo")
        Observable<WalletInfo> walletInfo(@Body JsonObject json);

        @POST("wechatRecharge")
        Observable<WechatPay> wechatRecharge(@Body JsonObject json);

        @POST("withdrawal")
        Observable<BodyBean> withdrawal(@Body JsonObject json);
    }
}
