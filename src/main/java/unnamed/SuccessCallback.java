package unnamed;

public interface SuccessCallback
{
  void onSuccess(int paramInt, boolean paramBoolean);
}
