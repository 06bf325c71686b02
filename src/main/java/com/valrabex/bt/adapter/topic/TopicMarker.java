/*
 * An empty package-private class with no members or behavior.
 */
package com.valrabex.bt.adapter.topic;

class TopicMarker {

}
