package unnamed;

public final class ProtobufSchemas
{
    public static final InstanceSchema fullSchema;
    public static final InstanceSchema liteSchema;
    
    static {
        // the full schema is only present when the full protobuf runtime is bundled
        InstanceSchema schema;
        try {
            schema = (InstanceSchema)Class.forName("androidx.datastore.preferences.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        }
        catch (Exception ex) {
            schema = null;
        }
        fullSchema = schema;
        liteSchema = new androidx.datastore.preferences.protobuf.d0();
    }
}
