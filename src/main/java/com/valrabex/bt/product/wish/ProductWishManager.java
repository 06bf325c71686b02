package com.valrabex.bt.product.wish;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.observer.ObserverManager;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.LikeResult;
import com.valrabex.bt.bean.product.Product;

import java.util.List;

public class ProductWishManager extends ObserverManager<ProductListener, ProductStateHolder> {

	private static ProductWishManager instance;

	/**
	 * Creates the single shared instance on the first call and returns it on every later call.
	 */
	public static ProductWishManager getInstance() {
		if (instance == null) {
			instance = new ProductWishManager();
		}
		return instance;
	}

	private ProductWishManager() {
	}

	/**
	 * Destroys the current instance if there is one and never creates one.
	 */
	public static void release() {
		if (instance != null) {
			instance.destroy();
		}
	}

	public boolean toggleLike(ProductLikeState state) {
		return toggleLike(state, "");
	}

    /**
     * Returns false only for a null state; the server result arrives later through
     * ProductLikeCallback.
     */
    public boolean toggleLike(ProductLikeState state, String analysisparams) {
		boolean result = true;
		if (state == null) {
			result = false;
		} else {
			// The toggled copy is published at once under the bare product id. The untouched
			// original is copied for sendLikeRequest before listeners update their items, so the API
			// call is chosen from the old state.
			ProductStateHolder holder_new = buildToggledState(state);
			ProductStateHolder holder_raw = new ProductStateHolder();
			holder_raw.setState(new ProductLikeStateImpl().copyFrom(state));

			request(true, holder_new.getState().getId(), holder_new);
			sendLikeRequest(holder_raw, analysisparams);
        }
        return result;
    }

	/**
	 * A like tap on a product card: likes the product, or unlikes a liked one.
	 */
	public boolean requestLike(ProductLikeState state, String analysisparams) {
		return toggleLike(state, analysisparams);
	}

	/**
	 * Likes a product that is not liked yet; the like puts it into the default wish folder.
	 */
	public boolean addWish(Product product, String analysisparams) {
		return product != null && !product.islike() && toggleLike(product, analysisparams);
	}

	/**
	 * For a like or unlike done elsewhere (a web page): state holds the state before the tap, and
	 * the change is sent and told like a toggle here.
	 */
	public boolean updateLikeState(ProductLikeState state) {
		return toggleLike(state);
	}

	public void moveToWish(Product product, Folder target) {
		if (product != null && target != null) {
			// The event with failureCopy false goes out before the request; the copy with failureCopy
			// true travels with the callback.
			request(true, "product_move", new ProductMoveToWish(false, target, product));
			sendMoveToWish(new ProductMoveToWish(true, target, product), target);
		}
	}

	public void batchMoveToWish(String ids, Folder target) {
		if (!StringUtils.isEmpty((CharSequence) ids) && target != null) {
			// Nothing is published before the request; listeners hear only from
			// ProductBatchMoveCallback.
			sendBatchMove(new ProductBatchMove(true, target, ids), target);
		}
	}

	private ProductStateHolder buildToggledState(ProductLikeState state) {
		ProductStateHolder holder = new ProductStateHolder();

		ProductLikeState s = new ProductLikeStateImpl().copyFrom(state);
		s.setIslike(!s.islike());

		// Example: "5" and unliked gives liked with "6"; liked with "0" gives -1, which is stored
		// as "0".
		int likes = NumberUtils.parseInt(s.getLikes(), 0);
		likes = s.islike() ? ++likes : --likes;

		s.setLikes(String.valueOf(likes >= 0 ? likes : 0));

		holder.setState(s);

		return holder;
	}

	private void sendLikeRequest(ProductStateHolder holder, String analysisparams) {
		ProductStateHolder holder_transform = new ProductStateHolder();
		// A copy is used so the callback's state does not follow later changes to the caller's
		// object.
		holder_transform.setState(new ProductLikeStateImpl().copyFrom(holder.getState()));

		// Keyed by product id, so a newer toggle cancels the request still in flight for the same
		// product.
		int request_id = holder_transform.getState().getId().hashCode();
		if (isRequesting(request_id)) {
			cancelRequest(request_id);
		}

		// 原状态为已赞则取消, 否则点赞
		HttpRequest r = holder_transform.getState().islike() ?
				ProductApi.unlikeProduct(holder_transform.getState().getId(), analysisparams, holder_transform.getState().getTopicId()) :
				ProductApi.likeProduct(holder_transform.getState().getId(), analysisparams, holder_transform.getState().getTopicId());

		startRequest(request_id, r, new ProductLikeCallback(this, LikeResult.class, holder_transform));
	}

	private void sendMoveToWish(ProductMoveToWish request, Folder target) {
		int request_id = ("product_move" + request.getProduct().getId()).hashCode();
		final HttpRequest httpRequest = UserApi.moveProductToBox(target.getBox_id(), request.getProduct().getId());
		startRequest(request_id, httpRequest, new ProductMoveCallback(this, Result.class, request));
	}

	private void sendBatchMove(ProductBatchMove request, Folder target) {
		int request_id = ("product_move" + request.getProductIds()).hashCode();
		final HttpRequest httpRequest = UserApi.moveLikesToBox(target.getBox_id(), request.getProductIds());
		startRequest(request_id, httpRequest, new ProductBatchMoveCallback(this, Result.class, request));
	}

	@Override
	protected void notifyListeners(List<ProductListener> l, String type, ProductStateHolder state) {
		// "product_batch_move" does not start with "product_move", so the checks cannot overlap.
		// Any other key, including a bare product id, is a like update.
		if (type.startsWith("product_move")) {
			for (ProductListener listener : l) {
				listener.onProductMoveToWish((ProductMoveToWish) state);
			}
		} else if (type.startsWith("product_batch_move")) {
			for (ProductListener listener : l) {
				listener.onProductBatchMoveToWish((ProductBatchMove) state);
			}
		} else {
			for (ProductListener listener : l) {
				listener.onProductLikeStateUpdate(state.getState());
			}
		}
	}
}
