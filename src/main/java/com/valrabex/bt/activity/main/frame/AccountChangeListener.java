/*
 * Lets an implementer report two yes-or-no lock states, for messages and personal data.
 */
package com.valrabex.bt.activity.main.frame;

public interface AccountChangeListener
{
    boolean isMessageLocked();

    boolean isPersonalLocked();
}
