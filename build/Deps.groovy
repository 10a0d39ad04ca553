// Run by gmavenplus in `initialize`. Maven puts no AAR on a class path and many Android POMs name AAR modules without
// a type, so this script:
//  1. copies src/main/java and stubs/ (less the paths in build/excluded-sources.txt: relative to src/main/java, or
//     starting with stubs/) to the compiled source root;
//  2. walks the POM graph of the `type=pom` roots in pom.xml with Maven's resolver (highest version wins, the project's
//     dependencyManagement wins, Kotlin-multiplatform roots taken as their -android/-jvm module, packaging decides
//     aar or jar), unzips each AAR and puts its jars on the compile and test class paths;
//  3. links src/main/res and every AAR's res/ with aapt into the app's R, an R per AAR package, and the resource APK
//     and test_config.properties that Robolectric reads.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import java.nio.file.*
import java.util.zip.ZipFile

def base = project.basedir.toPath()
def out = Paths.get(project.build.directory)
def gen = out.resolve('generated-sources')
def log = { String s -> println "[deps] " + s }

// ---------- 1. sources ----------
def appSrc = gen.resolve('app')
def excludedFile = base.resolve(session.userProperties['excluded.file'] ?: 'build/excluded-sources.txt')
def patterns = Files.exists(excludedFile) ? excludedFile.readLines().collect { it.trim() }.findAll { it && !it.startsWith('#') } : []
def fs = FileSystems.default
def matchers = patterns.collect { fs.getPathMatcher('glob:' + it) }
if (Files.exists(appSrc)) appSrc.toFile().deleteDir()
int copied = 0, skipped = 0
[base.resolve('src/main/java'), base.resolve('stubs')].each { root ->
    if (!Files.isDirectory(root)) return
    Files.walk(root).filter { Files.isRegularFile(it) }.forEach { f ->
        def rel = root.relativize(f)
        def key = root.fileName.toString() == 'java' ? rel : Paths.get('stubs').resolve(rel)  // stubs/... lines exclude stand-ins
        if (matchers.any { it.matches(key) }) { skipped++; return }
        if (!(f.toString().endsWith('.kt') || f.toString().endsWith('.java'))) {
            if (root.fileName.toString() == 'stubs') {  // stand-in data files go to the class path
                def t = out.resolve('android-test-config').resolve(rel); Files.createDirectories(t.parent)
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING)
            }
            return
        }
        def t = appSrc.resolve((root.fileName.toString() == 'stubs' ? 'stubs/' : 'main/') + rel.toString())
        Files.createDirectories(t.parent)
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING)
        copied++
    }
}
log "sources: ${copied} copied, ${skipped} excluded"

// ---------- 2. dependencies ----------
RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def managed = [:]
project.dependencyManagement?.dependencies?.each { managed["${it.groupId}:${it.artifactId}"] = it.version }
def lrm = repoSession.localRepositoryManager

def descriptorCache = [:]
def descriptor = { String g, String a, String v ->
    def key = "$g:$a:$v"
    if (descriptorCache.containsKey(key)) return descriptorCache[key]
    def r = null
    try {
        r = system.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
        def pom = new File(repoSession.localRepository.basedir, lrm.getPathForLocalArtifact(new AetherArtifact(g, a, 'pom', v)))
        if (!pom.exists()) r = null
        else {
            def text = pom.text
            def m = text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/
            r = [result: r, packaging: m.find() ? m.group(1) : 'jar', gradle: text.contains('published-with-gradle-metadata')]
        }
    } catch (Exception e) { r = null }
    descriptorCache[key] = r
    r
}
def cleanVersion = { String v ->
    if (v == null) return null
    v = v.trim()
    if (v.startsWith('[') || v.startsWith('(')) {
        def parts = v.replaceAll(/[\[\]()]/, '').split(',')
        return parts[0].trim() ?: parts[-1].trim()
    }
    v
}
def newer = { String x, String y -> new ComparableVersion(x) > new ComparableVersion(y) }

def best = [:]          // g:a -> version
def info = [:]          // g:a -> descriptor
def queue = [] as LinkedList
def mainModules = [] as Set  // after the main roots' walk, the test roots' walk leaves these as they are
def offer
offer = { String g, String a, String v ->
    def ga = "$g:$a"
    if (ga in mainModules) return
    if (managed[ga]) v = managed[ga]
    v = cleanVersion(v)
    if (!v) return
    if (best[ga] && !newer(v, best[ga])) return
    def d = descriptor(g, a, v)
    if (d == null) { log "not found: $ga:$v"; return }
    if (d.gradle && d.packaging != 'aar' && !a.endsWith('-android') && !a.endsWith('-jvm')) {
        for (suffix in ['-android', '-jvm']) {
            if (descriptor(g, a + suffix, v) != null) { offer(g, a + suffix, v); best[ga] = v; info[ga] = [packaging: 'pom', result: d.result]; return }
        }
    }
    best[ga] = v
    info[ga] = d
    queue << [g, a, v]
}
def walk = { roots ->
    roots.each { offer(it.groupId, it.artifactId, it.version) }
    while (queue) {
        def (g, a, v) = queue.removeFirst()
        if (best["$g:$a"] != v) continue
        info["$g:$a"].result.dependencies.each { dep ->
            if (dep.optional || !(dep.scope in ['compile', 'runtime', ''])) return
            def art = dep.artifact
            offer(art.groupId, art.artifactId, art.version)
        }
    }
}
def roots = project.dependencies.findAll { it.type == 'pom' }
walk(roots.findAll { it.scope != 'test' })
mainModules.addAll(best.keySet().collect { it.toString() })
walk(roots.findAll { it.scope == 'test' })
// the project's own jar dependencies (kotlin-stdlib, android-all, junit, robolectric ...) are resolved by Maven itself
def own = project.artifacts.findAll { it.type == 'jar' }.collectEntries { [(it.groupId + ':' + it.artifactId): it] }

def aarDir = out.resolve('aars')
def jars = []
def aars = []
best.each { ga, v ->
    def mine = own[ga.toString()]
    if (mine) { if (mine.scope == 'test' && ga.toString() in mainModules) mine.scope = 'compile'; return }
    def d = info[ga]
    if (d.packaging == 'pom') return
    def (g, a) = ga.split(':')
    def ext = d.packaging == 'aar' ? 'aar' : 'jar'
    def file
    try {
        file = system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception e) {
        if (ext == 'jar') {
            try { file = system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(g, a, 'aar', v), repos, null)).artifact.file; ext = 'aar' }
            catch (Exception e2) { log "no artifact: $ga:$v"; return }
        } else { log "no artifact: $ga:$v"; return }
    }
    def scope = ga.toString() in mainModules ? 'compile' : 'test'
    if (ext == 'jar') { jars << [ga, v, file, scope]; return }
    def dir = aarDir.resolve("${g}-${a}-${v}")
    if (!Files.exists(dir.resolve('.done'))) {
        def zip = new ZipFile(file)
        zip.entries().each { e ->
            if (e.directory) return
            def t = dir.resolve(e.name)
            Files.createDirectories(t.parent)
            zip.getInputStream(e).withStream { Files.copy(it, t, StandardCopyOption.REPLACE_EXISTING) }
        }
        zip.close()
        // aapt1 wants <item type="id"> where AARs write <id/>
        def values = dir.resolve('res')
        if (Files.isDirectory(values)) Files.walk(values).filter { it.toString().endsWith('.xml') && it.parent.fileName.toString().startsWith('values') }.forEach { x ->
            def s = x.text
            def s2 = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>').replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            if (s2 != s) x.text = s2
        }
        Files.createFile(dir.resolve('.done'))
    }
    if (Files.exists(dir.resolve('classes.jar'))) jars << [ga, v, dir.resolve('classes.jar').toFile(), scope]
    if (Files.isDirectory(dir.resolve('libs'))) dir.resolve('libs').toFile().eachFileMatch(~/.*\.jar/) { jars << [ga + '-' + it.name.replace('.jar', ''), v, it, scope] }
    aars << dir
}
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def resolved = new LinkedHashSet(project.artifacts)
jars.each { j ->
    def parts = j[0].split(':')
    def art = new DefaultArtifact(parts[0], parts[1], j[1], j[3], 'jar', null, handler)
    art.file = j[2]
    resolved << art
}
project.resolvedArtifacts = resolved
project.artifacts.addAll(resolved.findAll { !(it in project.artifacts) })
log "android graph: ${best.size()} modules, ${aars.size()} AARs, ${jars.size()} jars on the class path"

// ---------- 3. resources ----------
def androidJar = system.resolveArtifact(repoSession, new ArtifactRequest(
        new AetherArtifact('org.robolectric', 'android-all', 'jar', project.properties['android.link']), repos, null)).artifact.file
def rDir = gen.resolve('r')
if (Files.exists(rDir)) rDir.toFile().deleteDir()
Files.createDirectories(rDir)
def cfg = out.resolve('android-test-config')
Files.createDirectories(cfg.resolve('com/android/tools'))
def res = base.resolve('src/main/res')
def manifest = base.resolve('src/main/AndroidManifest.xml')
// merged manifest: the app's, with the AARs' <activity> entries, and the services, receivers, providers and meta-data
// of the Firebase Messaging AARs (common, installations, datatransport, messaging, with the transport runtime and the
// Play services version), entries of one name joined as the manifest merger joins them (ComponentDiscoveryService
// holds every registrar). Crashlytics, sessions and the analytics connector stay out: their components start eagerly.
def merged = out.resolve('AndroidManifest.xml')
def mtext = manifest.text
def extra = new StringBuilder()
def joined = [:]
aars.each { d ->
    def m = d.resolve('AndroidManifest.xml')
    if (Files.exists(m)) (m.text =~ /(?s)<activity\b[^>]*?\/>|<activity\b[^>]*>.*?<\/activity>/).each { extra << it << '\n' }
    if (!Files.exists(m) || !(d.fileName.toString() =~ /^com\.google\.firebase-firebase-(common|installations|datatransport|messaging)-|^com\.google\.android\.datatransport-|play-services-basement-/)) return
    def body = m.text.replace('${applicationId}', 'com.zaldavo.goglowai').replaceAll(/(?s)<!--.*?-->|\s+tools:\w+="[^"]*"/, '') =~ /(?s)<application\b[^>]*>(.*)<\/application>/
    if (body.find()) (body.group(1) =~ /(?s)<(service|receiver|provider|meta-data)\b[^>]*?\/>|<(service|receiver|provider)\b[^>]*>.*?<\/\2>/).each { e ->
        def tag = e[1] ?: e[2], name = (e[0] =~ /android:name="([^"]+)"/)[0][1], open = e[0].indexOf('>')
        def j = joined.computeIfAbsent(name) { [tag, e[0].substring(0, e[0][open - 1] == '/' ? open - 1 : open), new StringBuilder()] }
        if (e[0][open - 1] != '/') j[2] << e[0].substring(open + 1, e[0].lastIndexOf('</'))
    }
}
joined.each { n, j -> extra << j[1] << '>' << j[2] << '</' << j[0] << '>\n' }
mtext = mtext.replaceFirst('</application>', java.util.regex.Matcher.quoteReplacement(extra.toString()) + '</application>')
merged.text = mtext
def apk = out.resolve('resources.ap_')
def rTxt = out.resolve('R-txt')
Files.createDirectories(rTxt)
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-J', rDir.toString(), '-M', merged.toString(),
           '-I', androidJar.toString(), '-F', apk.toString(), '--output-text-symbols', rTxt.toString(), '--custom-package', 'com.zaldavo.goglowai']
if (Files.isDirectory(res)) cmd += ['-S', res.toString()]
aars.each { d -> if (Files.isDirectory(d.resolve('res'))) cmd += ['-S', d.resolve('res').toString()] }
def assets = base.resolve('src/main/assets')
if (Files.isDirectory(assets)) cmd += ['-A', assets.toString()]
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessOutput(new StringBuffer(), err)
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// an R per AAR package, from its R.txt, with the ids that aapt gave
def all = [:]
rTxt.resolve('R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.matches()) all["${m.group(2)}/${m.group(3)}"] = [m.group(1), m.group(4)]
}
def done = ['com.zaldavo.goglowai'] as Set
aars.each { d ->
    def m = d.resolve('AndroidManifest.xml'); def r = d.resolve('R.txt')
    if (!Files.exists(m) || !Files.exists(r)) return
    def pm = m.text =~ /package="([^"]+)"/
    if (!pm.find()) return
    def pkg = pm.group(1)
    if (Files.exists(appSrc.resolve('main/' + pkg.replace('.', '/') + '/R.java'))) return  // the tree holds this R
    if (!done.add(pkg)) return
    def byType = [:].withDefault { [] }
    r.eachLine { l ->
        def lm = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!lm.find()) return
        def v = all["${lm.group(2)}/${lm.group(3)}"]
        if (v) byType[lm.group(2)] << "public static ${v[0]} ${lm.group(3)} = ${v[1]};"
    }
    def f = rDir.resolve(pkg.replace('.', '/') + '/R.java')
    Files.createDirectories(f.parent)
    f.text = "package ${pkg};\npublic final class R {\n" + byType.collect { t, ls -> "  public static final class ${t} {\n    " + ls.join('\n    ') + "\n  }\n" }.join() + "}\n"
}
project.addCompileSourceRoot(rDir.toString())
def props = cfg.resolve('com/android/tools/test_config.properties')
props.text = """android_merged_manifest=${merged}
android_merged_assets=${assets}
android_resource_apk=${apk}
android_custom_package=com.zaldavo.goglowai
"""
log "resources linked: ${done.size()} R classes"
