/*
 * Turns navigation requests into screen launches in two ways. launchActivityForType picks a screen
 * by a type string and passes it the raw value and title. handleScheme matches an app-scheme URI
 * by prefix and hands the whole URI to the target screen, which reads its own parameters. The
 * other static methods test a string against one or two prefixes and return a boolean, several
 * under a second name. Nothing is stored between calls.
 */
package com.valrabex.bt.util;

import android.app.Activity;
import android.net.Uri;

import com.rentalor.util.IntentUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.community.KolListAct;
import com.valrabex.bt.activity.community.group.GroupDetailAct;
import com.valrabex.bt.activity.community.group.GroupListForIdsAct;
import com.valrabex.bt.activity.community.subject.SubjectDetailAct;
import com.valrabex.bt.activity.message.NoticeMsgCenterAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.personal.PersonalSignInAct;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.activity.post.PostListForElementAct;
import com.valrabex.bt.activity.post.PostTagListAct;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.product.ProductListAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicArticleActsDetailAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicListForIdsAct;
import com.valrabex.bt.activity.topic.TopicNewsPicAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.common.ActivityLaunchSchemeType;
import com.valrabex.bt.bean.common.ActivityLaunchType;

import java.net.URLDecoder;

public class SchemeLauncher implements ActivityLaunchSchemeType, ActivityLaunchType
{
	/**
	 * Passes an empty subType, so a product_detail type opens the ordinary product screen.
	 */
	public static void launchActivity(Activity act, String uiType, String value, String title)
	{
		launchActivityForType(act, uiType, value, title, "");
	}

	/**
	 * 页面跳转统一入口
	 * 
	 * @param subType
	 *            子类型标识, 商品详情为"6"时打开品牌特卖商品详情
	 */
	public static void launchActivityForType(Activity act, String uiType, String value, String title, String subType)
	{
		// The type and value are logged even when act is null and nothing opens.
		LogUtils.debug("act launcher", "type=" + uiType + ", extend = " + value);
		if (act == null)
		{
			return;
		}
		// Branches are tried in order, most comparing case-insensitively; a null type or one that
		// matches no branch opens nothing and gives no sign to the caller.
		if ("webview".equalsIgnoreCase(uiType))
		{
			BrowserActivity.startActivity(act, value, title);
		}
		else if ("topic_list".equalsIgnoreCase(uiType))
		{
			TopicListForIdsAct.start(act, value, title);
		}
		else if ("topic_detail".equalsIgnoreCase(uiType) || "topic_post_collection".equalsIgnoreCase(uiType))
		{
			// Two type names open the same topic screen; topic_news_detail further down does too.
			TopicDetailAct.launch(act, value);
		}
		else if ("product_list".equalsIgnoreCase(uiType))
		{
			ProductListAct.start(act, value, title);
		}
		else if ("product_detail".equals(uiType))
		{
			// Only this branch compares case-sensitively, so PRODUCT_DETAIL matches nothing and
			// opens nothing. A subType of "6" opens the brand sale product screen that
			// brand_product_detail also opens; any other subType, empty included, opens the normal
			// product screen.
			if("6".equals(subType))
			{
				BrandProductDetailAct.start(act, value);
			}else
			{
				ProductDetailAct.start(act, value);
			}
		}
		else if ("brand_product_detail".equalsIgnoreCase(uiType))
		{
			BrandProductDetailAct.start(act, value);
		}
		else if ("post_detail".equalsIgnoreCase(uiType))
		{
			PostDetailAct.start(act, value);
		}
		else if ("subject_detail".equalsIgnoreCase(uiType))
		{
			SubjectDetailAct.start(act, value);
		}
		else if ("users_detail".equalsIgnoreCase(uiType))
		{
			PersonalAct.start(act, value);
		}
		else if ("notice_list".equalsIgnoreCase(uiType))
		{
			NoticeMsgCenterAct.start(act, value);
		}
		else if ("signin".equalsIgnoreCase(uiType))
		{
			PersonalSignInAct.start(act);
		}
		else if ("appview_share".equalsIgnoreCase(uiType))
		{
			// appview_share and scheme_url, like webview, open the value in the in-app browser
			// with the given title.
			BrowserActivity.startActivity(act, value, title);
		}
		else if ("scheme_url".equalsIgnoreCase(uiType))
		{
			BrowserActivity.startActivity(act, value, title);
		}
		else if ("search".equalsIgnoreCase(uiType))
		{
			SearchMainAct.start(act);
		}
		else if ("post_list_element".equalsIgnoreCase(uiType))
		{
			PostListForElementAct.start(act, value, title);
		}
		else if ("post_list_tag".equalsIgnoreCase(uiType))
		{
			PostTagListAct.start(act, value, title);
		}
		else if ("post_group_list".equalsIgnoreCase(uiType))
		{
			GroupListForIdsAct.startWithIdsAndTitle(act, value, title);
		}
		else if ("post_group_detail".equalsIgnoreCase(uiType))
		{
			GroupDetailAct.start(act, value);
		}
		else if ("kol_list".equalsIgnoreCase(uiType))
		{
			KolListAct.start(act, value, title);
		}
		else if ("topic_news_detail".equalsIgnoreCase(uiType))
		{
			TopicDetailAct.launch(act, value);
		}
		else if ("topic_activity".equalsIgnoreCase(uiType))
		{
			TopicArticleActsDetailAct.start(act, value);
		}
	}

	/**
	 * Returns true when the string starts with a known prefix, even where no screen opens, and
	 * false for null, empty or unmatched input. Only the prefix is compared, so any path tail or
	 * query string after it does not change the branch.
	 */
	public static boolean handleScheme(Activity act, String scheme)
	{
		boolean flag = false;

		if (!StringUtils.isEmpty(scheme))
		{
			// A tel: URI goes to the system unchanged, and a string ending in .apk is opened as a
			// URL, both before any app-scheme prefix is checked.
			if (scheme.startsWith("tel:"))
			{
				Uri telUri = Uri.parse(scheme);
				IntentUtils.openUri(telUri);
				flag = true;
			}
			else if (scheme.endsWith(".apk"))
			{
				IntentUtils.openUrl(scheme, true);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/login"))
			{
				// A logged-in user sees no screen, yet the result is still true.
				if (!BtApp.getInstance().getUserManager().isLogin())
				{
					LoginAct.start(act);
				}
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/topic/list"))
			{
				TopicListForIdsAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/topic_web/detail")
					|| scheme.startsWith("bantang://com.valrabex.BanTang/topic/detail")
					|| scheme.startsWith("bantang://com.valrabex.BanTang/topic_news/detail")
					|| scheme.startsWith("bantang://com.valrabex.BanTang/topic_post_collection/detail"))
			{
				// Four prefixes share one topic screen, which receives the whole URI.
				TopicDetailAct.launchByUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/product/list"))
			{
				ProductListAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/product/detail"))
			{
				// launchProductDetail picks the screen from the product_type query parameter.
				launchProductDetail(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/brand_product/detail"))
			{
				BrandProductDetailAct.startByUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/mall/product/detail"))
			{
				// Mall product links are passed whole to AliBaichuanUtil.showProductByUrl.
				AliBaichuanUtil.showProductByUrl(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/detail"))
			{
				PostDetailAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/subject/detail"))
			{
				// This and topic_activity pass the whole URI to the same start method that
				// launchActivityForType gives a plain value.
				SubjectDetailAct.start(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/users/detail"))
			{
				PersonalAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/notice/list"))
			{
				NoticeMsgCenterAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/signin"))
			{
				PersonalSignInAct.start(act);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/index"))
			{
				// index and share are reported as handled, though no screen opens here.
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/share"))
			{
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/search?keyword"))
			{
				// The prefix includes the start of the query, so a search URI without a keyword
				// parameter right after the path is not matched.
				SearchMainAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/list/element"))
			{
				PostListForElementAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/list/tag"))
			{
				PostTagListAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/group/list"))
			{
				GroupListForIdsAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/group/detail"))
			{
				GroupDetailAct.startFromUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/kol/list"))
			{
				KolListAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/article/publish"))
			{
				ArticlePublishAct.start(act);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/news_pic/detail"))
			{
				TopicNewsPicAct.startWithUri(act, scheme);
				flag = true;
			}
			else if (scheme.startsWith("bantang://com.valrabex.BanTang/topic_activity/detail"))
			{
				TopicArticleActsDetailAct.start(act, scheme);
				flag = true;
			}else if(scheme.startsWith("bantang://com.valrabex.BanTang/openWebview"))
			{
				openWebview(act, scheme);
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * True only for a non-empty string with the share prefix; handleScheme accepts that prefix but
	 * opens nothing for it.
	 */
	public static boolean isShareScheme(String scheme)
	{
		boolean flag = false;
		if (!StringUtils.isEmpty(scheme))
		{
			if (scheme.startsWith("bantang://com.valrabex.BanTang/share"))
			{
				flag = true;
			}
		}
		return flag;
	}


	private static void launchProductDetail(Activity act, String scheme)
	{
		// A product_type of "6" opens the brand sale product screen, like subType "6" in
		// launchActivityForType. A missing parameter gives null and the ordinary product screen.
		// Any exception is caught and printed only when LogUtils reports debug, and nothing opens.
		try {
			Uri uri = Uri.parse(scheme);
			String prod_type = uri.getQueryParameter("product_type");
			if("6".equals(prod_type))
			{
				BrandProductDetailAct.startByUri(act, scheme);
			}else
			{
				ProductDetailAct.startFromUri(act, scheme);
			}
		} catch (Exception e) {
			if(LogUtils.isDebug())
			{
				e.printStackTrace();
			}
		}
	}
	
	// 品牌特卖商品详情
	public static boolean isBrandProductDetailScheme(String scheme)
	{
		boolean flag = false;
		if (!StringUtils.isEmpty(scheme))
		{
			if (scheme.startsWith("bantang://com.valrabex.BanTang/brand_product/detail"))
			{
				flag = true;
			}
		}
		return flag;
	}
	
	private static void openWebview(Activity act, String scheme)
	{
		// The url parameter is URL-decoded as UTF-8 and opened in the in-app browser, titled with
		// the type parameter. With no url parameter, decode gets null and throws; the exception is
		// caught and no page opens.
		try {
			Uri uri = Uri.parse(scheme);
			String web_url = uri.getQueryParameter("url");
			String title = uri.getQueryParameter("type");
			BrowserActivity.startActivity(act, URLDecoder.decode(web_url,"utf-8"), title);
		} catch (Exception e) {
			if(LogUtils.isDebug())
			{
				e.printStackTrace();
			}
		}
	}
	
	// 品牌特卖商品喜欢点击，热区
	public static boolean isBrandProductLikeClickScheme(String scheme)
	{
		boolean flag = false;
		if (!StringUtils.isEmpty(scheme))
		{
			if (scheme.startsWith("bantang://com.valrabex.BanTang/brand_product/like/click"))
			{
				flag = true;
			}
		}
		return flag;
	}
	
	// 图集喜欢点击，热区
	public static boolean isNewsPicLikeClickScheme(String scheme)
	{
		boolean flag = false;
		if (!StringUtils.isEmpty(scheme))
		{
			if (scheme.startsWith("bantang://com.valrabex.BanTang/news_pic/like/click"))
			{
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * Forwards to isNewsPicLikeClickScheme; same result for every input.
	 */
	public static boolean isNewsPicLikeUrl(String url)
	{
		return isNewsPicLikeClickScheme(url);
	}

	/**
	 * Forwards to isNewsPicDetailScheme.
	 */
	public static boolean isNewsPicDetailUrl(String url)
	{
		return isNewsPicDetailScheme(url);
	}

	public static boolean isNewsPicDetailScheme(String scheme)
	{
		boolean flag = false;
		if (!StringUtils.isEmpty(scheme))
		{
			if (scheme.startsWith("bantang://com.valrabex.BanTang/news_pic/detail"))
			{
				flag = true;
			}
		}
		return flag;
	}

	//商城商品详情
	public static boolean isMallProductDetailScheme(String scheme)
	{
		boolean flag = false;
		if (!StringUtils.isEmpty(scheme))
		{
			if (scheme.startsWith("bantang://com.valrabex.BanTang/mall/product/detail"))
			{
				flag = true;
			}
		}
		return flag;
	}

	// 社区商品排行页里的商品链接: 详情, 喜欢热区, 购买
	public static boolean isProductDetailUrl(String url)
	{
		// True for the plain product detail prefix or the brand sale product detail prefix. The
		// mall product link starts differently, so it is not matched and isProductBuyUrl tests it.
		return !StringUtils.isEmpty(url) && (url.startsWith("bantang://com.valrabex.BanTang/product/detail")
				|| isBrandProductDetailScheme(url));
	}

	public static boolean isProductLikeUrl(String url)
	{
		return isBrandProductLikeClickScheme(url);
	}

	/**
	 * Same as isMallProductDetailScheme.
	 */
	public static boolean isProductBuyUrl(String url)
	{
		return isMallProductDetailScheme(url);
	}

	// The web view's names for the checks above
	public static boolean isShareUrl(String url)
	{
		return isShareScheme(url);
	}

	public static boolean isBrandProductLikeUrl(String url)
	{
		return isBrandProductLikeClickScheme(url);
	}

	/**
	 * Another name for handleScheme, with the same results.
	 */
	public static boolean launch(Activity act, String url)
	{
		return handleScheme(act, url);
	}

}
