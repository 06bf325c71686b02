package com.valrabex.bt.bean;

/**
 * Answer of a wish-folder edit (box_id, title, result); the fields live in the older tree's bean.
 */
public class EditBoxId extends com.valrabex.BanTang.bean.EditBoxId {
	private static final long serialVersionUID = 1L;
}
