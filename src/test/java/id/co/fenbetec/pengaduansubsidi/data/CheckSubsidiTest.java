/*
 * Asks the repository for the subsidy status of three NIKs and checks that each answer depends on
 * the NIK behind the request's token. Two listed NIKs return different statuses, and an unlisted
 * NIK returns its own status plus the server's explanatory message.
 */
package id.co.fenbetec.pengaduansubsidi.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.CekSubsidiRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.home.SignedInUser;
import lib.fenbetec.fieldservice.network.BaseResponse;

@RunWith(RobolectricTestRunner.class)
public class CheckSubsidiTest {

    @Test
    public void answersForTheLoggedInUsersNik() {
        assertEquals("PENERIMA", check("3171010101800001").getData());
        assertEquals("BUKAN_PENERIMA", check("3204010303900003").getData());
        // The unlisted case is kept as a whole response because both its data and its message are
        // checked.
        BaseResponse<String> unlisted = check("3204019999990009");
        assertEquals("TIDAK_TERDAFTAR", unlisted.getData());
        assertEquals("NIK Anda tidak terdaftar dalam BDT sehingga tidak menerima subsidi listrik", unlisted.getMessage());
    }

    /**
     * Only the token is set on the request, so the NIK reaches the server solely through the
     * SignedInUser built for it.
     */
    private static BaseResponse<String> check(String nik) {
        CekSubsidiRequestDto request = new CekSubsidiRequestDto();
        request.setToken(new SignedInUser(nik).token);
        // blockingGet waits for the single result, so the response is complete before the asserts
        // run.
        return new DataRepository().checkSubsidi(request).blockingGet();
    }
}
