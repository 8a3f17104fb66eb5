package unnamed;

import kotlin.internal.v8YV1;

public class KotlinBaseStub extends v8YV1 {
}
