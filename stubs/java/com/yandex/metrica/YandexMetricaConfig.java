package com.yandex.metrica;

/**
 * Stand-in for the AppMetrica configuration and its builder, which the stand-in SDK never reads.
 */
public class YandexMetricaConfig {

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {

        public Builder setLogEnabled() {
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
