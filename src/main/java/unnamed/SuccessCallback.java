package unnamed;

public interface SuccessCallback
{
  void onSuccess(int moduleId, boolean success);
}
