package com.valrabex.bt.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ProductDao extends CommonDbHelper {

    /**
     * 构造方法
     *
     * @param context
     */
    public ProductDao(final Context context) {
        super(context);
    }

    /**
     * 保存最近浏览商品
     *
     * @param userId 用户id
     * @param productId 商品ID
     */
    public int saveProduct(final String userId, final String productId) {
        // Return codes: 1 for a null argument, 2 if the product is already stored, 3 after an
        // insert and 4 on a database error.
        if (userId == null || productId == null) return 1;// 参数不合法
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            // The lookup ignores user_id, so a product saved under any user counts as existing.
            cursor = db.rawQuery("SELECT * FROM product WHERE product_id = ?", new String[]{productId});
            if (!cursor.moveToFirst()) {// 新产品ID
                db.execSQL("INSERT INTO product (product_id, user_id) values (?,?)", new Object[]{productId, userId});
            } else {// 已经存在，返回
                // Returning here still runs the finally block, so the cursor and database are
                // closed.
                return 2;
            }

        } catch (final Exception e) {
            e.printStackTrace();

            return 4;// 数据库操作错误
        } finally {
            closeAll(cursor, db);
        }

        return 3;
    }
}
