package com.cytavel.bundlelibrary.business.command;

import com.cytavel.corebundle.net.command.base.ApiCallback;

/**
 * An API callback for requests made on behalf of the signed-in user.
 */
public interface LoginApiCallback<Result> extends ApiCallback<Result> {
}
