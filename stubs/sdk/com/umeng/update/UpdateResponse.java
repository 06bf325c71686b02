// Stand-in for the Umeng update SDK (not served): an update offer (never made: there is no update).
package com.umeng.update;

public class UpdateResponse {
}
