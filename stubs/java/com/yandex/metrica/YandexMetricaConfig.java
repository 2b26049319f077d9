package com.yandex.metrica;

/**
 * Stand-in for the AppMetrica configuration and its builder: it holds the API key and the log
 * flag, which the stand-in SDK never uses.
 */
public class YandexMetricaConfig {
    public final String apiKey;
    public final boolean logEnabled;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        logEnabled = builder.logEnabled;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private boolean logEnabled;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder setLogEnabled() {
            logEnabled = true;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
