package com.valrabex.bt.util;

import android.content.Context;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.bean.publish.pimage.FilterInfo;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffectFactory
{
    /**
     * Builds five packages in a fixed order, each with lType 1, a name, a description, an icon and
     * its stickers; only the first package's name depends on userName, and a null userName is
     * appended as the text null by string concatenation.
     */
    public static ArrayList< StickerPackage > createStickerPackages( String userName )
    {
        // 贴纸.
        ArrayList< StickerPackage > stickerPackages = new ArrayList<>();

        StickerPackage stickerPackageLove = new StickerPackage();
        stickerPackageLove.setLType( 1 );
        stickerPackageLove.setName( "爱" + userName );
        stickerPackageLove.setDesc( "满满都是爱" );
        // The package icon is the same drawable as its first sticker, and the same holds for the
        // other four packages.
        stickerPackageLove.setIcon( "resource://" + DrawableIds.stickerLove1 );
        ArrayList< StickerInfo > stickers = new ArrayList< StickerInfo >();
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerLove1 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerLove2 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerLove3 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerLove4 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerLove5 ) );
        stickerPackageLove.setSubclass( stickers );
        stickerPackages.add( stickerPackageLove );


        StickerPackage myfoody = new StickerPackage();
        myfoody.setLType( 1 );
        myfoody.setName( "吃货必备" );
        myfoody.setDesc( "你看起来很美味" );
        myfoody.setIcon( "resource://" + DrawableIds.stickerFood1 );
        // A new list is assigned for each package, so no two packages share a sticker list.
        stickers = new ArrayList< StickerInfo >();
        // Twenty-one food stickers, ordered 1, 12, 15 to 21, 2 to 11, 13, 14 rather than by
        // number; the order added here is the order the list keeps.
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood1 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood12 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood15 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood16 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood17 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood18 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood19 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood20 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood21 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood2 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood3 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood4 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood5 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood6 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood7 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood8 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood9 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood10 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood11 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood13 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFood14 ) );
        myfoody.setSubclass( stickers );
        stickerPackages.add( myfoody );

        StickerPackage exaggeratedCoffee = new StickerPackage();
        exaggeratedCoffee.setLType( 1 );
        exaggeratedCoffee.setName( "搞怪咖" );
        exaggeratedCoffee.setDesc( "只给爱搞怪的你" );
        exaggeratedCoffee.setIcon( "resource://" + DrawableIds.stickerFunny1 );
        // Ten stickers, with number 2 placed last.
        stickers = new ArrayList< StickerInfo >();
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny1 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny3 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny4 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny5 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny6 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny7 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny8 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny9 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny10 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFunny2 ) );
        exaggeratedCoffee.setSubclass( stickers );
        stickerPackages.add( exaggeratedCoffee );

        StickerPackage advancedIdiot = new StickerPackage();
        advancedIdiot.setLType( 1 );
        advancedIdiot.setName( "卡通萌" );
        advancedIdiot.setDesc( "高萌预警 慎用" );
        advancedIdiot.setIcon( "resource://" + DrawableIds.stickerCartoon1 );
        // Fifteen stickers: 1, then 8 to 15, then 2 to 7.
        stickers = new ArrayList< StickerInfo >();
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon1 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon8 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon9 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon10 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon11 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon12 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon13 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon14 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon15 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon2 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon3 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon4 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon5 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon6 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerCartoon7 ) );
        advancedIdiot.setSubclass( stickers );
        stickerPackages.add( advancedIdiot );

        StickerPackage beMathematics = new StickerPackage();
        beMathematics.setLType( 1 );
        beMathematics.setName( "五星好评" );
        beMathematics.setDesc( "买家秀晒图必备" );
        beMathematics.setIcon( "resource://" + DrawableIds.stickerFiveStar1 );
        // Fourteen stickers: 1, then 7 to 14, then 2 to 6.
        stickers = new ArrayList< StickerInfo >();
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar1 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar7 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar8 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar9 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar10 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar11 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar12 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar13 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar14 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar2 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar3 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar4 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar5 ) );
        stickers.add( new StickerInfo( 1, "", "resource://" + DrawableIds.stickerFiveStar6 ) );
        beMathematics.setSubclass( stickers );
        stickerPackages.add( beMathematics );

        // Sixty-five stickers in all: 5 + 21 + 10 + 15 + 14.
        return stickerPackages;
    }

    /**
     * Returns twenty entries whose ids equal their list positions, 0 to 19, so filterInfos.get(id)
     * is the entry for that id; each label is a StringRes value.
     */
    public static List< FilterInfo > createFilters()
    {
        List< FilterInfo > filterInfos = new ArrayList<>();

        // A new filter needs both an entry here with the next id and a matching case in
        // createFilter, or selecting it yields null.
        filterInfos.add( new FilterInfo( 0, StringRes.filterNormal ) );
        filterInfos.add( new FilterInfo( 1, StringRes.filterBeauty ) );
        filterInfos.add( new FilterInfo( 2, StringRes.filterWarm ) );
        filterInfos.add( new FilterInfo( 3, StringRes.filterCool ) );
        filterInfos.add( new FilterInfo( 4, StringRes.filterSketch ) );
        filterInfos.add( new FilterInfo( 5, StringRes.filterFaceEnlarge ) );
        filterInfos.add( new FilterInfo( 6, StringRes.filterWhitening ) );
        filterInfos.add( new FilterInfo( 7, StringRes.filterToon ) );
        filterInfos.add( new FilterInfo( 8, StringRes.filterOverlay ) );
        filterInfos.add( new FilterInfo( 9, StringRes.filterEmboss ) );
        filterInfos.add( new FilterInfo( 10, StringRes.filterSwirl ) );
        // Ids 10 and 11 are separate entries and createFilter builds different classes for them.
        filterInfos.add( new FilterInfo( 11, StringRes.filterNewSwirl ) );
        filterInfos.add( new FilterInfo( 12, StringRes.filterBilateral ) );
        // filterOverlayer at 13 is a separate entry from filterOverlay at 8, each with its own
        // class in createFilter.
        filterInfos.add( new FilterInfo( 13, StringRes.filterOverlayer ) );
        filterInfos.add( new FilterInfo( 14, StringRes.filterNostalgic ) );
        // filterEmbossy at 15 likewise differs from filterEmboss at 9.
        filterInfos.add( new FilterInfo( 15, StringRes.filterEmbossy ) );
        filterInfos.add( new FilterInfo( 16, StringRes.filterSunshine ) );
        filterInfos.add( new FilterInfo( 17, StringRes.filterSepia ) );
        filterInfos.add( new FilterInfo( 18, StringRes.filterContrast ) );
        filterInfos.add( new FilterInfo( 19, StringRes.filterPrismPaper ) );

        return filterInfos;
    }

    /**
     * Returns a new object for ids 0 to 19; any other id, or a constructor that throws an
     * Exception, leaves filter null, so callers must handle a null result. Every constructor
     * receives the context.
     */
    public static jp.co.cyberagent.android.gpuimage.b createFilter( Context context, int filterId )
    {
        jp.co.cyberagent.android.gpuimage.b filter = null;

        switch ( filterId )
        {
            // Each case wraps its constructor in its own try, so a failing filter yields null
            // without affecting the others; the exception is discarded without logging.
            case 0:
                try
                {
                    // Id 0 pairs with the filterNormal entry, the first in createFilters.
                    filter = new org.filter.NormalFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 1 pairs with the filterBeauty entry.
            case 1:
                try
                {
                    filter = new org.filter.BeautyFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Ids 2 and 3 share TemperatureFilter; only the boolean separates the filterWarm entry
            // (true) from filterCool (false).
            case 2:
                try
                {
                    filter = new org.filter.TemperatureFilter( context, true );
                }
                catch ( Exception e )
                {
                }
                break;
            // Same class as id 2 but with false, for the filterCool label.
            case 3:
                try
                {
                    filter = new org.filter.TemperatureFilter( context, false );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 4 pairs with the filterSketch entry.
            case 4:
                try
                {
                    filter = new org.filter.SketchFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 5 pairs with the filterFaceEnlarge entry.
            case 5:
                try
                {
                    filter = new org.filter.FaceEnlargeFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 6 pairs with the filterWhitening entry.
            case 6:
                try
                {
                    filter = new org.filter.WhiteningFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 7 pairs with the filterToon entry.
            case 7:
                try
                {
                    filter = new org.filter.ToonFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 8 pairs with filterOverlay, not with filterOverlayer at 13.
            case 8:
                try
                {
                    filter = new org.filter.OverlayFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 9 pairs with filterEmboss, not with filterEmbossy at 15.
            case 9:
                try
                {
                    filter = new org.filter.EmbossFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 10 pairs with filterSwirl.
            case 10:
                try
                {
                    filter = new org.filter.SwirlFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 11 pairs with filterNewSwirl and uses its own class, not SwirlFilter.
            case 11:
                try
                {
                    filter = new org.filter.NewSwirlFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 12 pairs with the filterBilateral entry.
            case 12:
                try
                {
                    filter = new org.filter.BilateralFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 13 pairs with filterOverlayer.
            case 13:
                try
                {
                    filter = new org.filter.OverlayerFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 14 pairs with the filterNostalgic entry.
            case 14:
                try
                {
                    filter = new org.filter.NostalgicFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 15 pairs with filterEmbossy.
            case 15:
                try
                {
                    filter = new org.filter.EmbossyFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 16 pairs with the filterSunshine entry.
            case 16:
                try
                {
                    filter = new org.filter.SunshineFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 17 pairs with the filterSepia entry.
            case 17:
                try
                {
                    filter = new org.filter.SepiaFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 18 pairs with the filterContrast entry.
            case 18:
                try
                {
                    filter = new org.filter.ContrastFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
            // Id 19, the last entry in createFilters, pairs with filterPrismPaper.
            case 19:
                try
                {
                    filter = new org.filter.PrismPaperFilter( context );
                }
                catch ( Exception e )
                {
                }
                break;
        }
        // Null when no case matched or when the matching constructor threw.
        return filter;
    }

}
