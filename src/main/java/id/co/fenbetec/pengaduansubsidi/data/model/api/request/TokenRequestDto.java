/*
 * Carries only the inherited token, for calls needing nothing else.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request;

public final class TokenRequestDto extends BaseRequestDto {
}
