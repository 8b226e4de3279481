/*
 * Sorts an installed Android app into a launcher category by its package name, using a single
 * static lookup. A caller passes the package string to setCategory. The method switches on it and
 * returns the Constants id of the one group whose labels include that exact string. If no group
 * lists it, the method returns the Constants fallback id. The class has no fields and reads no
 * other data, so the result depends only on the argument, and adding or moving an app means
 * editing the case labels.
 */
package com.app.ugooslauncher.utils;

/**
 * The class has only a static entry point and keeps no instance state, so callers use it without
 * creating an object.
 */
public class SelectCatApp {

    // Maps a package name to a launcher category id; unlisted packages get 4.
    public static final int setCategory(String appsName) {
        // A Java switch on a String compares the whole name by exact, case-sensitive equality,
        // with no prefix matching or trimming. A null argument throws NullPointerException here
        // before any case is tried, so callers must pass a non-null package name. Java rejects
        // duplicate case labels at compile time, so each package name can appear in only one
        // group, and a name cannot be placed in two categories at once.
        switch (appsName) {

            // Stacked labels with no statements between them all fall through to the single return
            // at the end of the run, so any package listed here resolves to the IPTV id. Because
            // matching is exact, a longer name built on a listed one is not covered by it:
            // "com.niklabs.pp" and "com.niklabs.pp.iptvhd" each need their own label to land here.
            case "com.tulix.almouridiyyahdroidtabapp":
            case "com.frograms.watcha":
            case "com.ipmaxtv.iPMAXTV":
            case "com.wondershare.player":
            case "org.aerialview.avstream":
            case "com.realiptv.free":
            case "com.wworldiptv":
            case "tv.peel.smartremote":
            case "com.vasilchmax":
            case "com.pecana.iptvextreme":
            case "tv.vintera.smarttv":
            case "tv.peel.samsung.app":
            case "com.mxtech.ffmpeg.v7_neon":
            case "ru.cn.tv":
            case "com.donxu.lady_bug":
            case "cob.app.addaiptv":
            case "com.filmon.android.aff53113Kz":
            case "ru.iptvremote.android.player.light":
            case "com.niklabs.pp.iptvhd":
            case "com.semperpax.spmc":
            case "com.powergroupbd.banglatv":
            case "ua.com.apec.qsmart.iptv":
            case "com.gsetech.smartiptv":
            case "com.mvas.stbemu.pro":
            case "com.waycreon.kewltv_xbmc_updater":
            case "com.wiseplay":
            case "com.burakkal.simpleiptv":
            case "com.ndasat.iptvv2":
            case "com.niklabs.pp":
            case "ak.tvviet5":
            case "tv.vintera.smarttv.premium":
            case "com.vietuu.hlsplayer":
            case "ru.iptvremote.android.iptv":
            case "org.leetzone.android.yatsewidgetfree":
            case "com.ttnet.iptv.android.rc":
            case "com.abeelCo.iptvemagxtream":
            case "com.ministeriotv.iptv":
            case "veg.iptv.mediaplayer":
            case "com.instantbits.cast.webvideo":
            case "com.nitv.worldondemand.app2":
            case "ru.iptvremote.android.iptv.core":
            case "com.xtream_codes.xiptv":
            case "me.targa.iptvbr":
            case "com.progdvb.progtva":
            case "veg.iptv.mediaplayer.pro":
            case "com.ipmarco.deshtv":
            case "com.lazycatsoftware.iptv":
            case "com.newitventure.nettv.nettvapp":
            case "ru.iptvremote.android.player":
            case "rs.maketv.oriontv":
            case "com.aero.iptv":
            case "com.abeelCo.iptvemag":
            // The stock "com.android.music" package sits in this group, so it returns
            // CATEGORY_ID_IPTV rather than the media id used for the other players further down.
            case "com.android.music":
            case "br.com.band.guiatv":
            case "com.ciphertv.player.release":
            case "com.koushikdutta.cast":
            case "com.faintv.iptv.app":
            case "com.niklabs.pp.xtreamcodes2":
            case "com.diasporatv.main":
            case "hu.telekom.taviranyito":
            case "com.bsplayer.bspandroid.free":
            case "my.olplayer.v1":
            case "mobile2.iptv.player":
            case "net.daum.android.tvpot":
            case "com.spb.tv.am":
                // Each group ends with its own return, so control never falls from one group into
                // the next group's labels. Deleting this return would let these names reach the
                // internet group's return and change their category.
                return Constants.CATEGORY_ID_IPTV;

            // Every name from here to the next return maps to the internet id. The platform
            // packages "com.android.browser", "com.android.email" and "com.android.vending" land
            // here too, as do "com.google.android.gm" and "com.google.android.apps.messaging".
            case "com.skype.raider":
            case "com.nextdoor":
            case "com.uc.browser.en":
            case "com.uc.browser.hd":
            case "com.vkontakte.android":
            case "com.cloudmosa.puffinFree":
            case "com.tenthbit.juliet":
            case "com.p1.chompsms":
            case "com.cloudmosa.puffin":
            case "com.unearby.sayhi":
            case "com.viber.voip":
            case "kr.co.tictocplus":
            case "me.dingtone.app.im":
            case "com.talkray.client":
            case "com.whatsapp":
            case "jp.naver.line.android":
            case "com.google.android.apps.messaging":
            case "com.foursquare.robin":
            case "com.yahoo.mobile.client.android.im":
            case "msgplus.jibe.sca":
            case "com.android.browser":
            case "com.ksmobile.cb":
            case "com.moplus.moplusapp":
            case "com.android.vending":
            case "com.tencent.mm":
            case "com.jb.gosms":
            case "com.igg.android.im":
            case "explore.web.browser":
            case "com.opera.mini.native":
            case "com.explore.web.browser":
            case "com.instagram.android":
            case "com.path":
            case "com.pinterest":
            case "kik.android":
            case "com.google.android.gm":
            case "com.talkatone.android":
            case "nu.tommie.inbrowser":
            case "com.visvanoid.secretbrowse":
            case "sh.whisper":
            case "com.banjo.android":
            case "com.weheartit":
            case "com.ilegendsoft.mercury":
            case "com.twitter.android":
            case "com.mx.browser":
            case "com.google.android.apps.plus":
            case "com.opera.browser":
            case "info.guardianproject.browser":
            case "com.enflick.android.TextNow":
            case "com.linkbubble.playstore":
            case "com.skout.android":
            case "com.android.chrome":
            case "co.vine.android":
            case "nextapp.atlas":
            case "com.pinger.textfree":
            case "com.google.android.apps.hangoutsdialer":
            case "com.remind101":
            case "com.UCMobile.intl":
            case "com.google.android.apps.googlevoice":
            case "com.science.wishboneapp":
            case "com.facebook.katana":
            case "com.jiubang.browser":
            case "com.ninesky.browser":
            case "com.sgiggle.production":
            case "com.facebook.orca":
            case "com.bbm":
            case "com.flynx":
            case "com.fring":
            case "org.mozilla.firefox":
            case "com.oovoo":
            case "com.gogii.textplus":
            case "io.avocado.android":
            case "com.mx.browser.appendix":
            case "com.nubelacorp.javelin":
            case "acr.browser.barebones":
            case "com.textra":
            case "com.kakao.talk":
            case "com.glidetalk.glideapp":
            case "com.boatbrowser.free":
            case "mobi.mgeek.TunnyBrowser":
            case "ru.mail":
            case "com.google.android.talk":
            case "com.quoord.tapatalkpro.activity":
            case "com.android.email":
            case "com.yandex.browser":
            case "co.happybits.cleo":
            case "com.imo.android.imoim":
            case "com.baidu.browser.inter":
            case "com.taggedapp":
            case "com.ghostery.android.ghostery":
            case "com.groupme.android":
            case "com.myyearbook.m":
            case "com.shots.android":
            case "com.mysms.android.sms":
            case "com.crazystudio.mms6":
            case "com.riteshsahu.SMSBackupRestore":
            case "browser.explore.fast.secure":
            case "com.snapchat.android":
                // Each name appears only once across the switch, so the order of the groups does
                // not affect any result. Groups can be rearranged freely as long as each one keeps
                // its own return at the end.
                return Constants.CATEGORY_ID_INTERNET;
            // Every name from here to the next return maps to the tools id. For example,
            // "com.android.calculator2", "com.android.contacts", "com.android.calendar" and
            // "com.android.camera2" all return CATEGORY_ID_TOOLS.
            // "com.android.providers.downloads.ui" and "com.android.soundrecorder" also land here.
            case "com.plaincode.clinometer":
            case "com.cleanmaster.mguard_x86":
            case "com.touchtype.swiftkey":
            case "ru.alexko.regionalcodes":
            case "com.jhj.android.callflicker":
            case "com.antutu.tester":
            case "com.dashlane":
            case "com.antutu.ABenchMark":
            case "tool.scanner":
            case "tools.widget.light.flashlight":
            case "com.augmentedminds.waveAlarm":
            case "com.microsoft.office.officelens":
            case "com.android.soundrecorder":
            case "com.android.providers.downloads.ui":
            case "com.kidsgamesgalaxy.bubblelevel":
            case "com.WebAndPrint.FishCalendar":
            // "com.android.contacts" is grouped with the utilities, so the stock contacts app
            // appears under tools rather than internet, even though mail and messaging apps go to
            // the internet group above.
            case "com.android.contacts":
            case "com.android.camera2":
            case "rubberbigpepper.DisplayBrightness":
            case "com.android.rockchip":
            case "com.assysto.android.plumb_bob":
            case "com.android.videoeditor":
            case "com.android.calendar":
            case "net.devconcert.thethethe":
            case "com.ticktalk.translatevoice":
            case "com.finalwire.aida64":
            case "luo.speedometergps":
            case "com.yunshang.wifimap":
            case "com.chartcross.gpstest":
            case "com.microsoft.office.word":
            case "com.quickoffice.android":
            case "com.jb.gokeyboard.theme.goldgokeyboardtheme.getjar":
            case "com.snowball.app":
            case "com.arrowsapp.nightscreen":
            case "com.farproc.barometer":
            case "ru.alexko.regionalcodesua":
            case "cz.mpelant.deskclock":
            case "rubberbigpepper.DisplayFilter":
            case "com.gamma.compass":
            case "dimonvideo.beep":
            case "omnis.digital.intel.ultimate":
            case "nu.lower.brightness":
            case "com.yadavapp.clocklivewallpaper":
            case "com.android.calculator2":
            case "com.keuwl.spiritlevel":
            case "com.lexa.fakegps":
            case "com.droidsail.benchmark":
            case "com.doodle.android":
            case "ingles.espanol":
            case "tool.scanner.qrscan.barcodescan":
            case "yqtrack.app":
            case "ru.mos.parking.mobile":
            case "com.pro.app.compass":
            case "com.discipleskies.satellitecheck":
            case "com.googlecode.eyesfree.shades":
            case "app.easy.brightness":
            case "com.ugoos.filemanager":
                // This return ends the tools run, so the media labels that follow are not reached
                // by any tools name.
                return Constants.CATEGORY_ID_TOOLS;

            // Every name from here to the next return maps to the media id. Because matching is
            // exact, related package names can end up in different groups.
            // "ru.iptvremote.android.iptv.pro" returns CATEGORY_ID_MEDIA here, while
            // "ru.iptvremote.android.iptv" and "ru.iptvremote.android.iptv.core" return
            // CATEGORY_ID_IPTV above. Likewise "com.bsplayer.bspandroid.full" is in this group,
            // but "com.bsplayer.bspandroid.free" is in the IPTV group.
            case "com.turner.tnt.android.networkapp":
            case "com.google.android.youtube":
            case "ru.iptvremote.android.iptv.pro":
            case "com.handyapps.videolocker10":
            case "com.archos.mediacenter.video":
            case "com.pas.webcam.pro":
            case "com.quvideo.xiaoying.pro":
            case "com.ima.fantastic.theblueprinttothemusicindustry":
            case "com.movisoftnew.videoeditor":
            case "com.mxtech.videoplayer.pro":
            case "com.plexapp.android":
            case "de.stefanpledl.localcast":
            case "com.pbs.video":
            case "com.utorrent.client.pro":
            case "com.multimedia.player":
            case "com.alexvas.dvr.pro":
            case "com.handyapps.photoLocker10":
            case "com.turner.cnvideoapp":
            case "com.nll.screenrecorder":
            case "com.aryuthere.visionplus":
            case "com.tuxera.streambels":
            case "com.citc.aag.pro":
            case "com.baidu.Funnypopularvideos":
            case "co.mobius.vrcinemapro":
            case "com.cyberlink.powerdirector.DRA140225_01":
            case "roman10.media.amckey":
            case "com.riffsy.FBMGIFApp":
            case "com.mobile.bizo.reverse":
            case "com.lego.legotv":
            case "com.stephanelx.vrplayer":
            case "org.taiga.avesha.videocallerid":
            case "com.teleprompter":
            case "com.bittorrent.client.pro":
            case "com.thinkyeah.galleryvault.key":
            case "com.splashythings.macremote_pro":
            case "air.icamspypro":
            case "com.hecorat.screenrecorder.free":
            case "com.samremote.view":
            case "com.spectrl.rec":
            case "audio.mp3.music.player":
            case "com.dayglows.vivid.lite.chromecast":
            case "com.xvideostudio.videoeditorpro":
            case "freemoviesapp.com":
            case "com.slingmedia.slingPlayerTablet":
            case "com.ayce":
            case "com.giphy.messenger":
            case "com.ugoos.kodi":
            case "com.greggreno.rokuremote":
            case "com.goseet.VidTrimPro":
            case "com.podcatcher.deluxe.video.twit":
            case "tv.ustream.ustream":
            case "com.jigawattlabs.rokujuice":
            case "com.quvideo.xiaoying":
            case "com.thepandasteam.playtubedemo":
            case "com.easycap.viewer":
            case "com.androidsx.heliumvideochanger.vhs":
            case "com.jeyluta.timestampcamera":
            case "com.androvidpro":
            case "com.androvid":
            case "com.waxrain.airplaydmr2":
            case "com.mxtech.videoplayer.ad":
            case "media.music.musicplayer.mp3player":
            case "com.smartandroidapps.audiowidgetpro":
            case "com.weirdhat.roughanimator":
            case "com.kii.safe":
            case "com.metalgearsolidring":
            case "com.akingi.tc.key":
            case "com.rockchip.wfd":
            case "com.rvdsoft.vgcollectiontracker":
            case "com.hideitpro":
            // "com.android.gallery3d" returns the media id, whereas "com.android.camera2" returns
            // the tools id. Two closely related platform apps are therefore shown in different
            // categories.
            case "com.android.gallery3d":
            case "org.atomixproductions.VirtualDJRemote":
            case "tv.twitch.android.app":
            case "de.olbu.android.moviecollection.unlocker":
            case "media.mp3.audio.musicplayer":
            case "com.google.android.videos":
            case "com.serenegiant.usbwebcamerapro":
            case "com.hobbyistsoftware.android.vlcremote_us":
            case "org.xbmc.kodi":
            case "com.netflix.mediaclient":
            case "com.brochos.tva":
            case "video.player.audioplayer.music.pro":
            case "org.videolan.vlc":
            case "com.zhiliaoapp.musically":
            case "de.twokit.castbrowser":
            case "com.bianor.amspersonal":
            case "ir.remote.smg.tv":
            case "com.vblast.flipaclip.unlocker":
            case "com.podkicker":
            case "com.mobile.bizo.slowmotion":
            case "com.asus.microfilm":
            case "com.android2014.tubeclient":
            case "com.blueirissoftware.blueiris":
            case "com.ionicframework.movietube496491":
            case "com.google.android.apps.youtube.kids":
            case "com.adsk.sketchbookhdexpress":
            case "com.mercurymobilesolutions.thegoodthebadandtheuglyringtone":
            case "com.livestream.livestream":
            case "com.ugglynoodle.hopwatch":
            case "com.charmaker":
            case "music.mp3.audioplayer":
            case "videoplayer.mediaplayer.hdplayer.pro":
            case "com.repostwhiz":
            case "com.google.android.apps.youtube.creator":
            case "com.maxxt.pcradio":
            case "com.delphicoder.flud":
            case "com.videos.acapella":
            case "com.alexvas.dvr":
            case "videoplayer.mediaplayer.hdplayer":
            case "com.xvideostudio.videoeditor":
            case "com.mobilemotion.dubsmash":
            case "com.rockchip.mediacenter":
            case "com.datanasov.popupvideo.goldenticket":
            case "com.tekoia.sure.activities":
            case "com.nll.screenrecorder.license":
            case "com.toremote.audio.waveplayer":
            case "se.chai.vrtv":
            case "com.videofx":
            case "com.kodi.configurator.paid.update":
            case "com.homeysoft.nexususb.importer":
            case "com.bambuna.podcastaddictdonate":
            case "com.baseapp.eyeem":
            case "com.bsplayer.bspandroid.full":
            case "com.ceton.companion":
            case "com.hecorat.acapella":
            case "com.wevideo.mobile.android":
            case "android.rk.RockVideoPlayer":
            case "com.herman.ringtone":
                // This return ends the longest run of stacked labels. A package added anywhere
                // above it and below the tools return gets the media id.
                return Constants.CATEGORY_ID_MEDIA;
            // System and device configuration packages go to the settings id. This is the smallest
            // group, with seven labels. "com.android.tv.settings" and
            // "com.android.tv.quicksettings" are listed separately because neither name matches
            // the other. "com.android.deskclock" is also here, so the stock clock is sorted as
            // settings.
            case "com.android.tv.settings":
            case "com.rockchip.gamecontrolsetting":
            case "com.android.tv.quicksettings":
            case "com.ttxapps.wifiadb":
            case "com.android.settings":
            case "eu.chainfire.supersu":
            case "com.android.deskclock":
                // A name such as "com.android.settings.extra" would not reach this return, because
                // only the exact label "com.android.settings" matches.
                return Constants.CATEGORY_ID_SETTINGS;
            // Every name from here to the next return maps to the games id. Many labels differ
            // only in a few characters in the middle of the name. Each variant must be listed on
            // its own, since the switch does no pattern matching:
            // "com.gameloft.android.ANMP.GloftA8HM" does not cover
            // "com.gameloft.android.ANMP.GloftAEHM".
            case "com.disney.frozensaga_goo":
            case "com.bigduckgames.flow":
            case "com.com2us.acefishing.normal.freefull.google.global.android.common":
            case "com.halfbrick.fruitninjafree":
            case "com.sgn.pandapop.gp":
            case "com.dena.west.BloodBrothers2":
            case "com.mediocre.commute":
            case "com.miniclip.eightballpool":
            case "com.imangi.templerun2":
            case "com.withbuddies.yahtzee":
            case "com.king.candycrushsodasaga":
            case "com.nekki.shadowfight":
            case "com.ansangha.drdriving":
            case "com.prettysimple.criminalcaseandroid":
            case "com.aim.racing":
            case "com.sanriodigital.google.hkOrchard":
            case "com.zeptolab.thieves.google":
            case "com.ea.game.simpsons4_na":
            case "com.ea.games.r3_na":
            case "com.outfit7.mytalkingtomfree":
            case "com.zynga.wwf2.free":
            case "com.telltalegames.walkingdead100":
            case "com.naturalmotion.csrracing":
            case "com.rkgames.smashywanted":
            case "com.kongregate.mobile.spellstone.google":
            case "com.spryfox.alphabear":
            case "com.netmarble.mherosgb":
            case "com.disney.thoughtbubbles_goo":
            case "com.ea.game.easportsufc_row":
            case "com.rovio.angrybirds":
            case "com.skgames.trafficracer":
            case "com.rovio.ABstellapop":
            case "com.etermax.preguntados.lite":
            case "com.ludia.waldo3free":
            case "com.activision.callofduty.heroes":
            case "com.ea.game.maddenmobile15_row":
            case "com.supercell.clashofclans":
            case "com.tinyco.familyguy":
            case "se.maginteractive.wordbrain":
            case "com.fingersoft.hillclimb":
            case "com.igg.bzbee.deckheroes":
            case "com.wb.headsup":
            case "com.outplayentertainment.aliencreeps":
            case "com.king.farmheroessaga":
            case "com.Seriously.BestFiends":
            case "com.ea.game.nfs14_row":
            case "com.kabam.marvelbattle":
            case "com.rovio.angrybirdsfight":
            case "com.dobsoftstudios.gunfustickman2":
            case "com.kongregate.mobile.adventurecapitalist.google":
            case "air.com.sgn.cookiejam.gp":
            case "com.ludia.jurassicworld":
            case "com.ea.game.tetris2011_na":
            case "com.mojang.minecraftpe":
            case "me.tango.warinc":
            case "com.pixowl.thesandbox.android":
            case "com.gameloft.android.ANMP.GloftA8HM":
            case "com.gameloft.android.ANMP.GloftAEHM":
            case "com.gameloft.android.ANMP.GloftAGHM":
            case "com.gameloft.android.ANMP.GloftDMHM":
            case "com.gameloft.android.ANMP.GloftIMHM":
            case "com.gameloft.android.ANMP.GloftMTHM":
            case "com.gameloft.android.ANMP.GloftSIHM":
            case "com.bandagames.mpuzzle.gp":
            case "air.com.sgn.juicejam.gp":
            case "com.robtopx.geometryjumplite":
            case "com.funplus.familyfarm":
            case "com.umonistudio.tile":
            case "com.nordcurrent.canteenhd":
            case "com.king.alphabettysaga":
            case "com.imangi.templerun":
            case "com.kabam.c4":
            case "com.lucasarts.starts_goo":
            case "com.icloudzone.AsphaltMoto":
            case "com.king.candycrushsaga":
            case "com.pennypop.monsters.live":
            case "com.kiloo.subwaysurf":
            case "com.supercell.boombeach":
            case "com.appxplore.alienhive":
            case "com.x3m.tx4":
            case "com.ninjakiwi.bftg":
            case "com.pinkpointer.wordsearch":
            case "com.invictus.impossiball":
            case "com.yodo1.crossyroad":
            case "com.outfit7.mytalkingangelafree":
            case "com.zynga.looney":
                // This is the last group inside the switch. A game package that is missing from
                // this list skips this return and ends up with the fallback id.
                return Constants.CATEGORY_ID_GAMES;

            // Any package not named in a case label arrives here, including a listed name written
            // with different letter case, such as "COM.ANDROID.SETTINGS". The break leaves the
            // switch instead of returning inside it.
            default:
                break;
        }
        // Only the default branch reaches this line, because every listed group returns inside the
        // switch. The method therefore yields Constants.OTHER_ID for any package name that is not
        // spelled exactly as one of the labels above.
        return Constants.OTHER_ID;
    }
}
