package com.elririx.feed.data.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * A utility to create the {@link io.objectbox.BoxStore}.
 */
public class MyObjectBox {

    /**
     * Attaches each entity's EntityInfo to a builder made from getModel(). The six registered here
     * are the six entities getModel builds, so adding an entity means changing both places.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.a(AnalysisEntity_.__INSTANCE);
        builder.a(DetailReadTimeEntity_.__INSTANCE);
        builder.a(NewsDetailModelEntity_.__INSTANCE);
        builder.a(NewsDetailScrollPositionEntity_.__INSTANCE);
        builder.a(RunningTimeEntity_.__INSTANCE);
        builder.a(SearchHistoryEntity_.__INSTANCE);
        return builder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // 17 is the highest entity number used below, and 21 the highest number given to any
        // property's b call. Each pair here repeats, long included, the pair where that number
        // appears.
        modelBuilder.a(17, 6627152527541062749L);
        modelBuilder.b(21, 8350150273073126268L);
        modelBuilder.c(0, 0L);
        buildEntityAnalysisEntity(modelBuilder);
        buildEntityDetailReadTimeEntity(modelBuilder);
        buildEntityNewsDetailModelEntity(modelBuilder);
        buildEntityNewsDetailScrollPositionEntity(modelBuilder);
        buildEntityRunningTimeEntity(modelBuilder);
        buildEntitySearchHistoryEntity(modelBuilder);
        return modelBuilder.a();
    }

    /**
     * In each entity below, the pair passed to the entity's b equals the pair of its
     * highest-numbered property, as 5 and timestamp are here.
     */
    public static void buildEntityAnalysisEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("AnalysisEntity");
        entityBuilder.a(15, 5285343198670909885L).b(5, 3986621004361313803L);
        entityBuilder.a(1);
        // Property numbers 1 to 5 equal the property IDs in AnalysisEntity_ that
        // AnalysisEntityCursor.put fills, and the 15 in the call above equals its __ENTITY_ID.
        entityBuilder.a("adapter", 9).a(1, 6758094092200793814L);
        entityBuilder.a("event", 9).a(2, 5339694354263290990L);
        entityBuilder.a("params", 9).a(3, 3967331539425951808L);
        entityBuilder.a("id", 6).a(4, 5474913114155618661L).a(1);
        entityBuilder.a("timestamp", 6).a(5, 3986621004361313803L).a(12).b(19, 109939547962465139L);
        entityBuilder.c();
    }

    public static void buildEntityDetailReadTimeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("DetailReadTimeEntity");
        // 17 equals DetailReadTimeEntity_.__ENTITY_ID. The numbers 1, 4, 2 and 3 on id, date,
        // timestamp and runningTime follow the property IDs rather than listing order, so date
        // carries the 4 echoed in b.
        entityBuilder.a(17, 6627152527541062749L).b(4, 8157932655761414978L);
        entityBuilder.a("id", 6).a(1, 9041118242201328912L).a(1);
        entityBuilder.a("date", 9).a(4, 8157932655761414978L).a(2048).b(21, 8350150273073126268L);
        entityBuilder.a("timestamp", 6).a(2, 788435591776111945L).a(12).b(20, 9091601938388557161L);
        entityBuilder.a("runningTime", 6).a(3, 3703221093496035951L).a(4);
        entityBuilder.c();
    }

    public static void buildEntityNewsDetailModelEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("NewsDetailModelEntity");
        // Numbering again does not follow listing order: tags holds 21 and its pair reappears in
        // b, while id holds 1.
        entityBuilder.a(1, 1338051034040659588L).b(21, 5940116627667653921L);
        entityBuilder.a(1);
        entityBuilder.a("provider", 9).a(14, 7896401607657417936L).a(2048).b(1, 1844278307691551128L);
        entityBuilder.a("channelTitle", 9).a(15, 134743752991929298L).a(2048).b(2, 1129411463951047627L);
        entityBuilder.a("id", 6).a(1, 904877525558981258L).a(1);
        entityBuilder.a("timestamp", 6).a(16, 2874394288984213823L).a(12).b(4, 1738393371995007161L);
        entityBuilder.a("newsId", 9).a(2, 4776271726049565416L);
        entityBuilder.a("title", 9).a(3, 8301105449675029517L).a(2048).b(3, 2240593936803447337L);
        entityBuilder.a("abstractText", 9).a(4, 9019212995607360054L);
        entityBuilder.a("url", 9).a(5, 8882856199231673092L);
        entityBuilder.a("source", 9).a(6, 280134024436443770L);
        entityBuilder.a("time", 6).a(7, 6021151421164153718L).a(4);
        entityBuilder.a("timeUpdated", 6).a(8, 106811034186846757L).a(4);
        entityBuilder.a("commentCount", 6).a(9, 5375865176257518818L).a(4);
        entityBuilder.a("tags", 9).a(21, 5940116627667653921L);
        entityBuilder.a("html", 9).a(11, 8884955918631739345L);
        entityBuilder.a("images", 9).a(12, 6049197078061144416L);
        entityBuilder.a("video", 9).a(13, 7286689852143932767L);
        entityBuilder.a("metaData", 23).a(17, 7826649239810966094L);
        entityBuilder.a("clicked", 1).a(19, 3514561006739922187L).a(4);
        entityBuilder.c();
    }

    public static void buildEntityNewsDetailScrollPositionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("NewsDetailScrollPositionEntity");
        entityBuilder.a(7, 8033046247111801064L).b(4, 514563542555428010L);
        entityBuilder.a("id", 6).a(1, 1367501206623485366L).a(1);
        entityBuilder.a("timestamp", 6).a(2, 3599922637635749965L).a(12).b(10, 2199578897448559101L);
        entityBuilder.a("newsModelId", 6).a(3, 3965346608269469017L).a(4);
        entityBuilder.a("scrollPosition", 5).a(4, 514563542555428010L).a(4);
        entityBuilder.c();
    }

    public static void buildEntityRunningTimeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("RunningTimeEntity");
        entityBuilder.a(11, 7956685959649617267L).b(7, 2358398092475049937L);
        entityBuilder.a("id", 6).a(1, 3869026828484635157L).a(1);
        entityBuilder.a("date", 9).a(3, 7376148196525942407L).a(2048).b(15, 5733429135704395333L);
        entityBuilder.a("timestamp", 6).a(7, 2358398092475049937L).a(4);
        entityBuilder.a("runningTime", 6).a(6, 103389576111048900L).a(4);
        entityBuilder.c();
    }

    public static void buildEntitySearchHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("SearchHistoryEntity");
        entityBuilder.a(16, 2000660106040650982L).b(2, 3364610839307534733L);
        entityBuilder.a("id", 6).a(1, 4258327605482093395L).a(1);
        entityBuilder.a("keyWord", 9).a(2, 3364610839307534733L);
        entityBuilder.c();
    }
}
