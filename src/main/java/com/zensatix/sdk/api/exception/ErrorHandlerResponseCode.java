/*
 * Turns a Retrofit failure into an ApiException, or a subclass picked by HTTP status code, and
 * attaches the response to it. When there is no response, a plain ApiException is returned with a
 * null response.
 */
package com.zensatix.sdk.api.exception;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ErrorHandlerResponseCode implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        Throwable throwable;

        Response response = cause.getResponse();
        // No response object means there is no status to switch on, so the generic exception is
        // used.
        if (response == null) {
            throwable = new ApiException(cause);
            ((ApiException)throwable).setResponse(response);
            return throwable;
        }

        // For example, status 403 yields ForbiddenException, while 418 falls to the default
        // ApiException.
        switch (response.getStatus()) {
            case 400: // Bad Request
                throwable = new BadRequestException(cause);
                break;
            case 401: // Unauthorized
                throwable = new UnauthorizedException(cause);
                break;
            case 403: // Forbidden
                throwable = new ForbiddenException(cause);
                break;
            case 404: // Not found
                throwable = new NotFoundException(cause);
                break;
            case 500: // Internal server error
                throwable = new InternalServerError(cause);
                break;
            case 502: // Bad gateway
                throwable = new BadGateWayException(cause);
                break;
            default:
                throwable = new ApiException(cause);
                break;
        }

        ((ApiException)throwable).setResponse(response);

        // The cast before this return works only because every type built above is an
        // ApiException.
        return throwable;
    }
}
