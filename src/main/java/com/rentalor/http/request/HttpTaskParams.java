package com.rentalor.http.request;

/** Other name of HttpRequest used by app code; HttpRequest extends it. */
public class HttpTaskParams extends com.rentalor.http.params.HttpTaskParams {
}
