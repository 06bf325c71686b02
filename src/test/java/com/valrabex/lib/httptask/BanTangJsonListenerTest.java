/*
 * Feeds raw bodies straight into a listener, with no HTTP, to check the envelope rules with Item
 * as the model: status 1 with object data gives an Item, array data a list, and empty-string data
 * a new Item. Any other status calls onTaskFailed with the status and the trimmed message. A body
 * that doesn't parse, or that has no data, fails with code 8.
 */
package com.valrabex.lib.httptask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The envelope rules: status 1 carries data; anything else, or a broken body, fails. */
@RunWith(RobolectricTestRunner.class)
public class BanTangJsonListenerTest {

	public static class Item {
		public String name;
	}

	/**
	 * Item is passed as the model class while the type parameter is Object, so the tests cast the
	 * result.
	 */
	private static class Recorder extends BanTangJsonListener<Object> {
		Object result;
		Integer code;
		String msg;

		Recorder() {
			super(Item.class);
		}

		@Override
		public void onTaskResult(Object response) {
			result = response;
		}

		@Override
		public void onTaskFailed(int code, String msg) {
			this.code = code;
			this.msg = msg;
		}

		Recorder deliver(String body) {
			// onTaskResponse parses the body, and its result goes straight to onTaskSuccess, which
			// calls onTaskResult or onTaskFailed.
			onTaskSuccess(onTaskResponse(body));
			return this;
		}
	}

	@Test
	public void objectDataIsParsedIntoTheModel() {
		Recorder r = new Recorder().deliver("{\"status\":1,\"msg\":\"ok\",\"data\":{\"name\":\"a\"}}");
		assertEquals("a", ((Item) r.result).name);
		assertNull(r.code);
	}

	@Test
	public void arrayDataGivesAListAndEmptyDataAFreshModel() {
		Recorder list = new Recorder().deliver("{\"status\":1,\"msg\":\"\",\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
		// Each element of the array is parsed into an Item, in order.
		assertEquals("b", ((List<Item>) list.result).get(1).name);
		Recorder empty = new Recorder().deliver("{\"status\":1,\"msg\":\"\",\"data\":\"\"}");
		assertTrue(empty.result instanceof Item);
	}

	@Test
	public void otherStatusFailsWithTheTrimmedMessage() {
		Recorder r = new Recorder().deliver("{\"status\":100001,\"msg\":\" login expired \",\"data\":\"\"}");
		assertEquals(Integer.valueOf(100001), r.code);
		assertEquals("login expired", r.msg);
		assertNull(r.result);
	}

	@Test
	public void brokenOrIncompleteBodiesFailWithCode8() {
		assertEquals(Integer.valueOf(8), new Recorder().deliver("not json").code);
		// Status 1 with the data key missing counts as incomplete and fails the same way as
		// unparsable text.
		assertEquals(Integer.valueOf(8), new Recorder().deliver("{\"status\":1,\"msg\":\"\"}").code);
		assertEquals(Integer.valueOf(8), new Recorder().deliver("").code);
	}
}
