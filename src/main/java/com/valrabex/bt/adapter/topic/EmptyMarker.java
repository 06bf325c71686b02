/*
 * Package-private class with no fields, methods or behavior of its own.
 */
package com.valrabex.bt.adapter.topic;

class EmptyMarker {
}
