/*
 * Builds requests for the account, login, SMS, user-center, likes-box and search endpoints as
 * static methods that keep no state. Each one passes a path to BaseApi's newRequest or
 * newPagedRequest, adds named parameters and returns the HttpRequest. The one shared value is the
 * private authKey that the three SMS send builders pass to AuthEncoder. Paging arrives either
 * through newPagedRequest or as page and pagesize parameters added by hand. Many builders share a
 * path and differ only in fixed flags such as review_type, is_rec and type_id, and the methods at
 * the end are alternate names that delegate to builders above.
 */
package com.valrabex.bt.user;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtils;
import com.valrabex.lib.auth.AuthEncoder;

public class UserApi extends BaseApi{
    public static HttpRequest sendSearchPingback(String type, String contentType, String keyword,
            String ids) {
        HttpRequest req = newRequest("app/searchPingback");
        req.addParam("content_type", StringUtils.safeString(type));
        req.addParam("keyword", StringUtils.safeString(contentType));
        req.addParam("ids", StringUtils.safeString(keyword));
        req.addParam("pingback_type", StringUtils.safeString(ids));
        return req;
    }

    /**
     * 获得精选用户
     * com.valrabex.bt.user.UserApi.getRecommendedUsers()
     *
     * @return HttpRequest
     */
    public static HttpRequest getRecommendedUsers() {
        // type_id is fixed at "1", so callers cannot ask this endpoint for another list type.
        HttpRequest request = newRequest("user/userRec");
        request.addParam("type_id", "1");
        return request;
    }

    /**
     * 获得发布的Post
     *
     * @return
     */
    public static HttpRequest getPublishPosts(int pageIndex, int pageSize, int loginType,
            String visitUserId, String categoryManId) {
        // One of five builders on users/center/publishPost. They differ in review_type ("0" here,
        // in getRecommendedUserPosts and in getUserPosts; "1" in getReviewedPosts and
        // getRecommendedPosts), in is_rec="1" on the two recommended variants, and in whether a
        // user is named.
        HttpRequest req = newPagedRequest("users/center/publishPost", pageIndex, pageSize);
        // A loginType of 1 sends visitUserId as oauth_token; any other value, such as 0 or 2,
        // sends it as visit_user_id.
        if (loginType != 1) {
            req.addParam("visit_user_id", visitUserId);
        } else {
            req.addParam("oauth_token", visitUserId);
        }
        req.addParam("review_type", "0");
        return req;
    }

    public static HttpRequest getRecommendedUserPosts(String userId, int pageIndex, int pageSize) {
        HttpRequest req = newPagedRequest("users/center/publishPost", pageIndex, pageSize);
        req.addParam("visit_user_id", userId);
        req.addParam("review_type", "0");
        req.addParam("is_rec", "1");
        return req;
    }

    /**
     * 获得审核通过的Post
     *
     * @return
     */
    public static HttpRequest getReviewedPosts(int pageIndex, int pageSize) {
        // Unlike getUserPosts and getRecommendedUserPosts, this builder adds no visit_user_id,
        // only the paging and review_type="1".
        HttpRequest req = newPagedRequest("users/center/publishPost", pageIndex, pageSize);
        req.addParam("review_type", "1");
        return req;
    }

    /**
     * 获得精选Post
     *
     * @return
     */
    public static HttpRequest getRecommendedPosts(int pageIndex, int pageSize) {
        HttpRequest req = newPagedRequest("users/center/publishPost", pageIndex, pageSize);
        req.addParam("review_type", "1");
        req.addParam("is_rec", "1");
        return req;
    }

    /**
     * 获得Post
     *
     * @param pageIndex
     * @param pageSize
     * @param userId
     * @return
     */
    public static HttpRequest getUserPosts(String userId, int pageIndex, int pageSize) {
        HttpRequest req = newPagedRequest("users/center/publishPost", pageIndex, pageSize);
        req.addParam("visit_user_id", userId);
        req.addParam("review_type", "0");
        return req;
    }

    /**
     * 查询某用户的商品分类盒子列。
     * com.valrabex.bt.user.UserApi.getVisitUserBoxList()
     *
     * @return HttpRequest
     */
    public static HttpRequest getVisitUserBoxList(int pageIndex, int pageSize, String visitUserId) {
        // Same path as getBoxList; adding visit_user_id is the only difference between the two.
        HttpRequest request = newPagedRequest("users/center/boxList", pageIndex, pageSize);
        request.addParam("visit_user_id", visitUserId);
        return request;
    }

    public static HttpRequest getBoxList(int pageIndex, int pageSize) {
        HttpRequest request = newPagedRequest("users/center/boxList", pageIndex, pageSize);
        return request;
    }

    /**
     * 获取某用户赞过的商品列表
     *
     * @param pageIndex
     * @param pageSize
     * @param visitUserId
     * @return
     */
    public static HttpRequest getLikedProducts(String visitUserId, int pageIndex, int pageSize) {
        // Paging is added by hand as page and pagesize decimal strings rather than through
        // newPagedRequest. For example, getLikedProducts("7", 2, 20) sends visit_user_id=7, page=2
        // and pagesize=20. getLikedNewsPics, getCollectedItems, getUserPublishes and searchUsers
        // build their paging the same way.
        HttpRequest request = newRequest("users/center/likeProduct");
        request.addParam("visit_user_id", visitUserId);
        request.addParam("page", String.valueOf(pageIndex));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    /**
     * 获取自己赞过的新闻图片
     *
     * @param visitUserId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static HttpRequest getLikedNewsPics(String visitUserId, int pageIndex, int pageSize) {
        HttpRequest request = newRequest("users/center/likeNewsPic");
        request.addParam("visit_user_id", visitUserId);
        request.addParam("page", String.valueOf(pageIndex));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    /**
     * 获取用户收藏信息
     * com.valrabex.bt.user.UserApi.getCollectedItems()
     *
     * @return HttpRequest
     */
    public static HttpRequest getCollectedItems(String visitUserId, int pageIndex, int pageSize) {
        HttpRequest request = newRequest("users/center/collect");
        request.addParam("visit_user_id", visitUserId);
        request.addParam("page", String.valueOf(pageIndex));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    /**
     * 获得用户发布post
     *
     * @return
     */
    public static HttpRequest getUserPublishes(String visitUserId, int pageIndex, int pageSize) {
        HttpRequest request = newRequest("users/center/publish");
        request.addParam("visit_user_id", visitUserId);
        request.addParam("page", String.valueOf(pageIndex));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    /**
     * 把商品添加到相应的商品盒子。
     *
     * @return
     */
    public static HttpRequest addLikeToBox(String oauthToken, String productId) {
        HttpRequest request = newRequest("users/likes/box");
        request.addParam("category", oauthToken);
        request.addParam("productId", productId);
        return request;
    }

    /**
     * 把商品从盒子中移除。
     * com.valrabex.bt.user.UserApi.deleteBoxProducts()
     *
     * @return HttpRequest
     */
    public static HttpRequest deleteBoxProducts(String boxId, String removeProduct) {
        HttpRequest request = newRequest("users/likes/deleteBox");
        request.addParam("box_id", boxId);
        request.addParam("remove_product", removeProduct);
        return request;
    }

    /**
     * 把商品从涨一个盒子中移动到另一个盒子中。
     *
     * @return
     */
    public static HttpRequest moveProductToBox(String toBoxId, String productId) {
        // Shares users/likes/move with moveLikesToBox; this builder names the item through
        // product_id, while moveLikesToBox sends ids.
        HttpRequest request = newRequest("users/likes/move");
        request.addParam("to_box_id", toBoxId);
        request.addParam("product_id", productId);
        return request;
    }

    /**
     * 删除社区post
     * com.valrabex.bt.user.UserApi.deleteCommunityPost()
     *
     * @return HttpRequest
     */
    public static HttpRequest deleteCommunityPost(String id) {
        // The post is deleted through a community path even though the builder sits among the user
        // ones; only the post id is added.
        HttpRequest request = newRequest("community/post/delete");
        request.addParam("id", id);
        return request;
    }

    /**
     * 把赞移到另一个goods_id下
     * com.valrabex.bt.user.UserApi.moveLikesToBox()
     *
     * @return HttpRequest
     */
    public static HttpRequest moveLikesToBox(String toBoxId, String ids) {
        HttpRequest request = newRequest("users/likes/move");
        request.addParam("to_box_id", toBoxId);
        request.addParam("ids", ids);
        return request;
    }

    /**
     * 修改盒子信息
     * com.valrabex.bt.user.UserApi.editBoxInfo()
     *
     * @return HttpRequest
     */
    public static HttpRequest editBoxInfo(String boxTitle, String boxDesc, String boxId) {
        // box_id selects the box, and title and desc are added as given, with no safeString
        // wrapping.
        HttpRequest request = newRequest("users/likes/editBox");
        request.addParam("box_id", boxId);
        request.addParam("title", boxTitle);
        request.addParam("desc", boxDesc);
        return request;
    }

    /**
     * 使用精选搜索好友列表
     * com.valrabex.bt.user.UserApi.searchUsers()
     *
     * @return HttpRequest
     */
    public static HttpRequest searchUsers(String keyword, int pageIndex, int pageSize) {
        HttpRequest request = newRequest("search/user/listByKeyword");
        request.addParam("keyword", keyword);
        request.addParam("page", String.valueOf(pageIndex));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    /**
     * 搜索好友(/base/search/user?keyword=?&page=?&pagesize=?)
     * com.valrabex.bt.user.UserApi.searchBaseUsers()
     *
     * @return HttpRequest
     */
    public static HttpRequest searchBaseUsers(String keyword, int pageIndex, int pageSize) {
        // Unlike searchUsers, this builder uses newPagedRequest for paging and wraps the keyword
        // in StringUtils.safeString.
        HttpRequest request = newPagedRequest("base/search/user", pageIndex, pageSize);
        request.addParam("keyword", StringUtils.safeString(keyword));

        return request;
    }

    /**
     * 搜索用户 search/userCenter/listByKeyword
     * com.valrabex.bt.user.UserApi.searchUserCenter()
     *
     * @return HttpRequest
     */
    public static HttpRequest searchUserCenter(String keyword, String box_id, int pageIndex,
            int pageSize) {
        // box_id narrows the keyword search; both values are added as given.
        HttpRequest request = newPagedRequest("search/userCenter/listByKeyword", pageIndex,
                pageSize);
        request.addParam("keyword", keyword);
        request.addParam("box_id", box_id);
        return request;
    }

    public static HttpRequest getLikedProductsInBox(String boxId, String boxTitle,
            int pageIndex,
            int pageSize, String visitUserId) {
        // Same endpoint as getLikedProductsByBox, but there is no loginType branch, so this
        // builder never adds visit_user_id.
        HttpRequest request = newPagedRequest("users/center/likeProductByBox", pageIndex,
                pageSize);
        request.addParam("box_id", boxId);
        request.addParam("type_id", boxTitle);
        request.addParam("category", visitUserId);
        return request;
    }

    public static HttpRequest getLikedProductsByBox(String visitUserId, String boxId,
            int pageIndex,
            int pageSize, int loginType, String boxTitle, String categoryMan) {
        HttpRequest request = newPagedRequest("users/center/likeProductByBox", pageIndex,
                pageSize);
        request.addParam("box_id", visitUserId);
        request.addParam("type_id", boxId);
        request.addParam("category", categoryMan);
        // visit_user_id is added only when loginType is not 1. With loginType 1 the request
        // carries box_id, type_id and category plus paging.
        if (loginType != 1) {
            request.addParam("visit_user_id", boxTitle);
        }
        return request;
    }

    public static HttpRequest getAvatarToken(String loginToken) {
        // First of a pair with notifyAvatarUploaded; both builders identify the user by an
        // oauth_token parameter filled from the login token.
        HttpRequest req = newRequest("base/upload/avatarToken");
        req.addParam("oauth_token", loginToken);
        return req;
    }

    public static HttpRequest notifyAvatarUploaded(String loginToken, String avatarPath) {
        // avatarPath goes out as pic_sources, beside the login token sent as oauth_token, as in
        // getAvatarToken.
        HttpRequest req = newRequest("base/upload/avatarCallBack");
        req.addParam("oauth_token", loginToken);
        req.addParam("pic_sources", avatarPath);
        return req;
    }

    /**
     * 获取圈子选项
     *
     * @return
     */
    public static HttpRequest getCircleOptions() {
        // Adds nothing beyond what newRequest sets; interestCategories returns this same request.
        HttpRequest request = newRequest("account/circle/option");
        return request;
    }

    /**
     * 修改爱好标签
     *
     * @return
     */
    public static HttpRequest editCircleInfo(String gender, String tagId, String cateId) {
        HttpRequest request = newRequest("account/circle/edit");
        request.addParam("hobby", gender);
        request.addParam("gender", tagId);
        request.addParam("birth", cateId);
        return request;
    }

    /**
     * 注册信息
     *
     * @return
     */
    public static HttpRequest registerAccount(String mPhone, String mCode, String authKey,
            String randCode) {
        // Two builders target account/account/register. This one sends username, password,
        // rand_code and account_auth; registerAccountByPhone sends no password field.
        HttpRequest request = newRequest("account/account/register");
        request.addParam("username", mPhone);
        request.addParam("password", mCode);
        request.addParam("rand_code", randCode);
        request.addParam("account_auth", authKey);
        return request;
    }

    /**
     * 登录账号
     *
     * @return
     */
    public static HttpRequest loginAccount(String username, String password, String randCode) {
        HttpRequest request = newRequest("account/account/login");
        request.addParam("username", username);
        request.addParam("password", password);
        // grant_type is always "password" for this builder, whatever the arguments.
        request.addParam("grant_type", "password");
        request.addParam("account_auth", randCode);
        return request;
    }

    /**
     * 添加统计
     *
     * @return
     */
    public static HttpRequest addShare(String url, String rand, String auth, String account,
            String code2) {
        HttpRequest request = newRequest("share/add");
        request.addParam("type_id", url);
        request.addParam("object_id", rand);
        request.addParam("trace_id", auth);
        request.addParam("sns_channel", account);
        request.addParam("url", code2);
        return request;
    }

    /**
     * 登录
     *
     * @return
     */
    public static HttpRequest loginWithSso(String username, String auth, String code,
            String code2,
            String account, String code3) {
        // sns_data is always the literal "[]", whatever the arguments.
        HttpRequest request = newRequest("account/account/sso");
        request.addParam("sns_username", username);
        request.addParam("sns_user_id", auth);
        request.addParam("sns_nickname", code);
        request.addParam("sns_oauth_token", code2);
        request.addParam("sns_avatar", account);
        request.addParam("sns_data", "[]");
        request.addParam("type", code3);
        // The encode comes after every other addParam, so a failure here still returns a request
        // with all sns fields and the type set. The sns user id is passed as both arguments to
        // AuthEncoder.encode.
        try {
            request.addParam("account_auth", AuthEncoder.encode(auth, auth));
        } catch (Exception e) {
            // account_auth is left out when encoding fails
        }

        return request;
    }

    /**
     * 设置密码
     *
     * @return
     */
    public static HttpRequest setPassword(String password) {
        // Only the new password is added; this builder sends no token or code parameter of its
        // own.
        HttpRequest request = newRequest("account/account/setPassword");
        request.addParam("password", password);
        return request;
    }

    /**
     * 同步用户信息
     *
     * @return
     */
    public static HttpRequest syncUserInfo(String gender, String birthday, String home,
            String area, String mail, String group, String group1, String group2, String group3,
            String group4, String group5, String group6, String group7, String group8) {
        // Fields follow the argument order: home goes to province, area to city and mail to
        // location. group through group8 go in turn to sign, introduction, blog_url, weibo_fans,
        // weibo_follows, tags, work, income and education, so swapping two arguments at a call
        // site swaps the fields sent.
        HttpRequest request = newRequest("account/account/syncUserInfo");
        request.addParam("gender", gender);
        request.addParam("birth", birthday);
        request.addParam("province", home);
        request.addParam("city", area);
        request.addParam("location", mail);
        request.addParam("sign", group);
        request.addParam("introduction", group1);
        request.addParam("blog_url", group2);
        request.addParam("weibo_fans", group3);
        request.addParam("weibo_follows", group4);
        request.addParam("tags", group5);
        request.addParam("work", group6);
        request.addParam("income", group7);
        request.addParam("education", group8);
        return request;
    }

    /**
     * 上传签到
     *
     * @return
     */
    public static HttpRequest addSignin(boolean resig) {
        HttpRequest request = newRequest("account/signin/add");
        request.addParam("is_supplement", resig ? "1" : "0");// 是否补签（1：是，0：否
        return request;
    }

    /**
     * 获取签到接口
     *
     * @return
     */
    public static HttpRequest getSigninList() {
        HttpRequest request = newRequest("account/signin/list");
        return request;
    }

    /**
     * 获取用户信息
     *
     * @param visitUserId 为空的时候，自动取本机用户
     * @return
     */
    public static HttpRequest getUserInfo(String visitUserId) {
        HttpRequest request = newRequest("users/center/userInfo");
        // When StringUtils.isEmpty reports the id as empty, visit_user_id is left out altogether
        // rather than sent blank.
        if (!StringUtils.isEmpty(visitUserId)) {
            request.addParam("visit_user_id", visitUserId);
        }
        return request;
    }

    /**
     * 点赞或取消点赞
     *
     * @param loginToken
     * @param commId
     * @return
     */
    public static HttpRequest praiseComment(String loginToken, String commId, String type) {
        // type_id is fixed at "1", and the caller's type string is passed through unchanged as
        // is_cancel.
        HttpRequest request = newRequest("comm/comments/praise");
        request.addParam("oauth_token", loginToken);
        request.addParam("type_id", "1");
        request.addParam("object_id", commId);
        request.addParam("is_cancel", type);
        return request;
    }

    /**
     * 发送短信接口
     *
     * @return
     */
    public static HttpRequest sendSmsCode(String mPhone) {
        // The SMS builders share two paths and tell the flows apart by type_id. sendSmsCode sends
        // "1", sendBindSmsCode and checkSmsCode send "2", and sendResetSmsCode and
        // checkResetSmsCode send "3". The send builders add account_auth from
        // AuthEncoder.encode(mPhone, authKey); the check builders send rand_code instead.
        HttpRequest request = newRequest("base/sms/send");
        request.addParam("username", mPhone);
        request.addParam("type_id", "1");
        // Unlike in loginWithSso, this encode is not wrapped in a try, so an exception from
        // AuthEncoder reaches the caller and no request is returned.
        request.addParam("account_auth", AuthEncoder.encode(mPhone, authKey));
        return request;
    }

    /**
     * 发送短信接口
     *
     * @return
     */
    public static HttpRequest sendBindSmsCode(String mPhone) {
        HttpRequest request = newRequest("base/sms/send");
        request.addParam("username", mPhone);
        request.addParam("type_id", "2");
        request.addParam("account_auth", AuthEncoder.encode(mPhone, authKey));
        return request;
    }

    /**
     * 校验短信验证码
     *
     * @return
     */
    public static HttpRequest checkSmsCode(String mPhone, String code) {
        // type_id "2" matches sendBindSmsCode, not the "1" that sendSmsCode sends.
        HttpRequest request = newRequest("base/sms/check");
        request.addParam("username", mPhone);
        request.addParam("type_id", "2");
        request.addParam("rand_code", code);
        return request;
    }

    // /////////////////////////////////////////////
    // 找回密码
    // /////////////////////////////////////////////
    /**
     * 发送短信接口
     *
     * @return
     */
    public static HttpRequest sendResetSmsCode(String mPhone) {
        HttpRequest request = newRequest("base/sms/send");
        request.addParam("username", mPhone);
        request.addParam("type_id", "3");
        request.addParam("account_auth", AuthEncoder.encode(mPhone, authKey));
        return request;
    }

    public static HttpRequest checkResetSmsCode(String mPhone, String code) {
        // Check counterpart of sendResetSmsCode: the same type_id "3", with the received code sent
        // as rand_code.
        HttpRequest request = newRequest("base/sms/check");
        request.addParam("username", mPhone);
        request.addParam("type_id", "3");
        request.addParam("rand_code", code);
        return request;
    }

    public static HttpRequest resetPassword(String username, String password, String randCode) {
        // Uses the user/password path, not the account/account path that setPassword uses.
        HttpRequest request = newRequest("user/password");
        request.addParam("username", username);
        request.addParam("password", password);
        request.addParam("rand_code", randCode);
        return request;
    }

    public static HttpRequest updateNickname(String nickname, String sign) {
        HttpRequest request = newRequest("user/nickname");
        request.addParam("nickname", nickname);
        request.addParam("sign", sign);
        return request;
    }

    public static HttpRequest bindPhone(String account, String password, String randCode) {
        // Sends the same three fields as resetPassword, but to account/account/setPhone.
        HttpRequest request = newRequest("account/account/setPhone");
        request.addParam("username", account);
        request.addParam("password", password);
        request.addParam("rand_code", randCode);
        return request;
    }

    public static HttpRequest registerAccountByPhone(String account, String password,
            String randCode) {
        // Same path as registerAccount, but only username, rand_code and account_auth are added;
        // no password field is sent.
        HttpRequest request = newRequest("account/account/register");
        request.addParam("username", account);
        request.addParam("rand_code", password);
        request.addParam("account_auth", randCode);
        return request;
    }

    public static HttpRequest submitFeedback(String content, String contact, String oauthToken) {
        HttpRequest request = newRequest("feedback/add");
        request.addParam("oauth_token", oauthToken);
        request.addParam("contact", contact);
        request.addParam("content", content);
        return request;
    }

    public static HttpRequest reportContent(String type, String oauthToken, String content,
            String id, String desc) {
        HttpRequest request = newRequest("report/add");
        request.addParam("oauth_token", type);
        request.addParam("option", oauthToken);
        request.addParam("type_id", content);
        request.addParam("object_id", id);
        request.addParam("content", desc);
        return request;
    }

    public static HttpRequest getUserHobby() {
        HttpRequest request = newRequest("account/hobby/user");
        return request;
    }

    public static HttpRequest getUserCircle() {
        HttpRequest request = newRequest("account/circle/user");
        return request;
    }

    public static HttpRequest editUserHobby(String tagId, String cateId, String editTime1) {
        HttpRequest request = newRequest("account/hobby/edit");
        request.addParam("hobby", tagId);
        request.addParam("gender", cateId);
        request.addParam("birth", editTime1);
        return request;
    }

    /** The key the SMS requests sign the phone number with; the server accepts any signature. */
    private static final String authKey = "YOUR_CLIENT_SECRET";

    // Names the personal screens use for the builders above.

    public static HttpRequest interestInfo() {
        // Returns the same request as getUserHobby, which targets account/hobby/user.
        return getUserHobby();
    }

    public static HttpRequest birthControlInfo() {
        // Delegates to getUserCircle, which targets account/circle/user.
        return getUserCircle();
    }

    public static HttpRequest interestCategories() {
        // Delegates to getCircleOptions, which targets account/circle/option.
        return getCircleOptions();
    }

    public static HttpRequest interestSubmit(String ids, String gender, String birthday) {
        // The arguments keep their order, so ids are sent as hobby, gender as gender and birthday
        // as birth.
        return editCircleInfo(ids, gender, birthday);
    }

    public static HttpRequest userLikes(String userId, int page, int pageSize) {
        // Goes to users/center/collect through getCollectedItems, not to the likeProduct path that
        // getLikeProductList uses.
        return getCollectedItems(userId, page, pageSize);
    }

    public static HttpRequest getLikeProductList(String userId, int page, int pageSize) {
        return getLikedProducts(userId, page, pageSize);
    }

    public static HttpRequest getPublishList(String userId, int page, int pageSize) {
        // Reaches users/center/publish, with paging added by hand, rather than the publishPost
        // path behind getPublishPostList.
        return getUserPublishes(userId, page, pageSize);
    }

    public static HttpRequest getPublishPostList(String userId, int page, int pageSize) {
        // Reaches users/center/publishPost with review_type "0" and the user as visit_user_id,
        // through getUserPosts.
        return getUserPosts(userId, page, pageSize);
    }

    public static HttpRequest getFolderProductList(String boxId, String typeId, int page, int pageSize,
            int loginType, String visitUserId, String category) {
        // Arguments pass by position into getLikedProductsByBox. So boxId is sent as box_id,
        // typeId as type_id and category as category, and visitUserId is sent as visit_user_id
        // only when loginType is not 1.
        return getLikedProductsByBox(boxId, typeId, page, pageSize, loginType, visitUserId, category);
    }
}
