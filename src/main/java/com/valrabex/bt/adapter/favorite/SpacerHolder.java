/*
 * An empty class with no members or behavior.
 */
package com.valrabex.bt.adapter.favorite;

class SpacerHolder
{
}
