package com.parse.g;

/**
 * Stand-in for the callback of Parse's Twitter sign-in (AsyncCallback): success with the user
 * object, cancel, or failure.
 */
public interface e
{
    void onSuccess(Object result);

    void onCancel();

    void onFailure(Throwable error);
}
