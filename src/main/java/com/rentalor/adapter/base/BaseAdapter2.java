package com.rentalor.adapter.base;

import com.rentalor.adapter.ExAdapter;

/**
 * Base of {@link com.rentalor.adapter.BaseListAdapter}: the item list of {@link ExAdapter}.
 */
public abstract class BaseAdapter2<T> extends ExAdapter<T> {
}
