/*
 * Creates an OkHttp CertificatePinner that ties the API host to two SHA-256 public-key pins, and
 * each get call builds a new instance.
 */
package app.di

import dagger.internal.Factory
import okhttp3.CertificatePinner

class CertificatePinnerProvider : Factory<CertificatePinner> {

    override fun get(): CertificatePinner {
        val host = "api.service.example"
        // Because both pins are registered for the same host, a connection passes when any
        // certificate in the chain matches either pin.
        return CertificatePinner.Builder()
            .add(host, "sha256/vZj58KrSiI8sPDRUp2dnsd05WVl5kLcS7CYDhalVB2Q=")
            .add(host, "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .build()
    }

    private object CertificatePinnerHolder {
        val instance = CertificatePinnerProvider()
    }

}
