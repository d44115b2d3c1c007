// Stand-in for the Digits SDK's DigitsApiClientManager (com.digits.sdk.android, not served here).
// a() keeps the shrinker's short name its caller uses and gives the API client.
package com.digits.sdk.android;

public class DigitsApiClientManager {
    private final DigitsApiClient apiClient;

    DigitsApiClientManager(DigitsApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public DigitsApiClient a() {
        return apiClient;
    }
}
