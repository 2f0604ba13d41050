/*
 * Envelope for the data part of server responses. One class holds every field that any endpoint
 * may return, so a given call fills only the fields whose keys appear in its JSON, and the rest
 * keep Java defaults: null, 0 or false. Lists and nested objects reuse the model classes. Several
 * names differ only in letter case, such as userinfo/userInfo, courseSerieslist/courseSeriesList
 * and ProductList/productList. Each of these is bound to its own key, so callers must read the
 * exact field their endpoint sends.
 */
package com.personal.baseutils.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseData {
    /**
     * Counts such as total, totalNums and sumCount are Strings; parse them before paging or
     * display arithmetic.
     */
    public String total;

    public List<CategoryInfo> CategoryList;

    public List<String> hotSearchWordList;
    public String typeFlag;

    public ProductInfo productDetail;
    public PrivateInfo UserType;
    public PrivateInfo userTypeSetting;

    public List<IMUserInfo> userList;

    public String fileTypeName;

    /**
     * The field shares its type's name. Inside this class, a bare Result used as an expression
     * refers to the field.
     */
    public Result Result;

    public List<ProductInfo> myCollectionList;//我的收藏

    public List<ProductInfo> productViewedList;//我的足迹

    public String flag;
    public String compoundOrderId;
    public TenCentAccount tenCentAccount;//开户
    public String registerCount;


    public String id;
    public IMGroupInfo groupInfo;

    public String accountLevel;
    public String actived;

    public List<ProductInfo> shoppingCartList;//购物车-筛选
    /**
     * Differs from productList only in its first letter; both are lists of ProductInfo.
     */
    public List<ProductInfo> ProductList;//购物车-筛选

    public List<UserDiseaseInfo> userDiseasesList;
    /**
     * Declared as a concrete ArrayList, so code can hand it to methods that require ArrayList
     * without copying it.
     */
    public ArrayList<AuthUserInfo> partnerreferenceList;
    public List<EventsInfo> eventsList;
    public List<SearchInfo> articlesList;
    public List<IMUserInfo> tenCentUserList;
    public IMUserInfo tenCentImUserInfo;

    public List<SearchInfo> categoryArticleList;//护理文章推荐
    public SearchInfo articles;//护理文章

    public List<ProductInfo> productInfoList;
    public List<CourseInfo> corsesList;

    public List<PlanDoctorInfo> doctorList;

    public DoctorInfo doctor;

    public PatientInfo patient;

    public List<PatientInfo> patientList;

    public List<DiseaseInfo> diseasesList;

    public List<SearchInfo> hotSearchList;

    public List<ProductInfo> productList;

    /**
     * Keys start with a capital letter here, so the field names must keep that exact case.
     */
    public ProfitInfo PartnerStaffModel;
    public PartenerUserInfo PartnerUserApplyModel;
    public PartnerUserApplyInfo PartnerUserApplyAuthStatus;

    public ProfitInfo serviceProvider;
    public List<TypeInfo> adsMaterialsList;

    public List<ProfitInfo> userMoneyToSettleList;
    public List<ProfitInfo> serviceList;
    public List<ProfitInfo> serviceProviderMoneyLogList;
    /**
     * Spelled as the key is sent, like serviceProvicerContact; correcting the spelling would break
     * the binding.
     */
    public List<ProfitInfo> provicerContactList;
    public List<DoctorRankingInfo> doctorRankingList;
    public List<PlanDoctorInfo> learnDoctorList;
    public List<LearnReviewInfo> learnreViewList;
    public List<LearnContentInfo> learnContentList;

    public ResultMapInfo resultMap;

    public String totalNums;
    public String totalScore;

    public AdsInfo adsInfo;

    public List<SearchLogInfo> learnSearchLogList;

    public List<ProjectListInfo> learnProjectList;
    public LearnProjectInfo learnProject;
    public ProjectAbstractInfo projectAbstract;
    public String projectMyRankingNums;//教授排行
    public String shareIncome;

    public List<PharmaceuitalInfo> applyList;//药企列表

    public List<DoctorInfo> list;

    public List<AddrInfo> deliveryAddressList;

    public List<AskTopicReplyExpert> askTopicReplyExpertV1List;

    public String answerCount;

    public String reviewCountSum;
    public CommunityAnswerInfo askTopicReply;
    public List<QuestionInfo> selectQuestionList;
    public List<QuestionInfo> waitSelectList;

    /**
     * An int, so it reads 0 both when the key is absent and when the server sends 0.
     */
    public int second;
    public ParentDoctorInfo parterDoctorUser;
    public CourseMessageInfo courseMessage;
    public List<QuestionInfo> courseMessageWaitSelectList;
    public List<QuestionInfo> courseMessageSelectedList;
    public List<GuideInfo> startkitTrackList;
    public List<GuideInfo> userAddList;
    public List<RequestInfo> fromUniqueUserList;
    public List<CourseDiscussInfo> recipeList;
    /**
     * courseSerieslist and courseSeriesList are separate keys of the same element type.
     */
    public List<CourseSeriesInfo> courseSerieslist;
    public CourseSeriesInfo courseSeries;
    public CouponInfo coupon;
    public List<HasStartkitInfo> startkitList;
    public List<CourseSeriesInfo> courseSeriesList;
    public List<CouponInfo> couponList;
    public List<CouponInfo> receiveCouponList;
    public List<ExistInfo> userTypeList;
    public List<LocationInfo> locationList;

    public ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList;
    public AppVersionInfo appVersion;
    public String sumCount;
    public String sumMoney;
    public String orderStr;
    public String totalFee;

    public ArrayList<CourseSeriesInfo> recommendCourseSeriesList;

    public ArrayList<PictureInfo> beforePictureList;
    public ArrayList<PictureInfo> afterPictureList;

    public List<CourseLabeInfo> labelInfoList;

    public ArrayList<BankInfo> userMoneyBankList;

    /**
     * 药店-起始包
     */
    public StartKitModel startkit;
    public StartkitInfo startkitShare;
    public List<StartkitInfo> startkitShareList;

    public List<MyScoreInfo> userScoreLogList;

    public List<HospitalInfo> hospitalList;

    public List<FlagInfo> flagList;
    /**
     * 群组列表
     */
    public List<IMGroupInfo> groupList;

    public GroupManageInfo groupMessage;//群信息
    public List<IMUserInfo> groupUserList;//群组成员

    public String sCode;

    public String totalIncome;

    public String orderName;
    /**
     * userinfo and userInfo differ only in case; a response fills whichever key it sends.
     */
    public UserInfos userinfo;
    public UserInfos userInfo;
    public UserInfos userBalance;

    /**
     * appId is an int and AppID is a String, so they are bound to different keys and types.
     */
    public int appId;

    /**
     * Here token is a UserInfos object whose own token field holds the string, unlike the String
     * BaseApplication.token.
     */
    public UserInfos token;

    public String AppSecret;
    public String AppID;
    public String adImgUrl;

    public AskTopicAddListInfo serviceProviderInfo;
    public ProfitInfo serviceProvicerContact;

    public String adUrl;

    public String filename;

    public List<ShareEnrollInfo> startEnrollList;
    public List<ProductInfo> storeList;
    public AskTopicAddListInfo askTopicAdd;
    public List<AskTopicAddListInfo> askTopicAddList;
    public askTopicAddInfo askTopic;
    public AskTopicReplyExpert askTopicReplyExpert;

    public String cleanMoney;

    /**
     * An int that defaults to 0 when the key is absent.
     */
    public int accountType;

    public String totalCount;

    public String isShow;

    public String deliveryFee;

    /**
     * These booleans read false when their key is absent, which is the same value as an explicit
     * false.
     */
    public boolean userTokenFlag;

    public boolean relationFlag;

    public ArrayList<EventEnrollInfo> eventEnrollList;

    public EventsInfo events;

    public boolean saleFlag;

    public OrderInfo order;
    public OrderInfo orderDelivery;

    public CourseInfo courses;
    public CourseInfo newCourse;
    public List<CourseMemberInfo> courseMemberList;

    public CourseUserInfo courseUserInfo;

    public SMSInfo rmo;

}
